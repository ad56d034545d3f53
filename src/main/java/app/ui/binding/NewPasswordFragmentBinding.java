/*
 * Holds the password, repeat-password and option views of the new-password screen as typed fields.
 * NewPasswordBinder looks the views up and calls the constructor. bind then attaches the scanned
 * root to the result, so an instance is complete only after both steps have run, in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import no.calvadex.mobile.activity.fragment.NewPasswordBinder;
import no.calvadex.mobile.view.ClearableEditText;

/**
 * View binding of new_password_fragment, in the form view binding generates (its views are looked
 * up by NewPasswordBinder); the fields carry the names the new-password screen uses.
 */
public final class NewPasswordFragmentBinding implements ViewBinding {
  @NonNull
  public final CheckBox biometricCheckBox;

  /** The focusable layout below the fields; the screen's submit button is added to it. */
  @NonNull
  public final LinearLayout submitContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ClearableEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ClearableEditText repeatPasswordEdit;

  @NonNull
  public final TextInputLayout repeatPasswordInputLayout;

  @NonNull
  public final CheckBox showPasswordCheckBox;

  /**
   * Arguments go in the order NewPasswordBinder passes them. The two ClearableEditText and the two
   * TextInputLayout parameters share a type, so swapping either pair still compiles but wires each
   * field to the other view.
   */
  public NewPasswordFragmentBinding(@NonNull CheckBox biometricCheckBox,
      @NonNull LinearLayout submitContainer, @NonNull TextView messageText,
      @NonNull ClearableEditText passwordEdit, @NonNull TextInputLayout passwordInputLayout,
      @NonNull ClearableEditText repeatPasswordEdit,
      @NonNull TextInputLayout repeatPasswordInputLayout, @NonNull CheckBox showPasswordCheckBox) {
    this.biometricCheckBox = biometricCheckBox;
    this.submitContainer = submitContainer;
    this.messageText = messageText;
    this.passwordEdit = passwordEdit;
    this.passwordInputLayout = passwordInputLayout;
    this.repeatPasswordEdit = repeatPasswordEdit;
    this.repeatPasswordInputLayout = repeatPasswordInputLayout;
    this.showPasswordCheckBox = showPasswordCheckBox;
  }

  /**
   * Neither final nor set by the constructor: only bind assigns it, after the binder has built the
   * instance, so getRoot returns the bound view only for instances made through bind.
   */
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPasswordFragmentBinding bind(@NonNull View rootView) {
    NewPasswordFragmentBinding binding = NewPasswordBinder.INSTANCE.invoke(rootView);
    // The cast throws ClassCastException unless the bound root is a ScrollView, which getRoot's
    // return type needs.
    binding.rootView = (ScrollView) rootView;
    return binding;
  }
}
