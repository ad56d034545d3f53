/*
 * Binds the password dialog's layout: its message, error text and wrong-password image, the
 * password field, and the show-password and biometric check boxes. bind() fetches the six views by
 * id in a fixed order and hands them to the constructor, throwing on the first missing one;
 * getRoot() returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for dialog_input_password_dialog.xml, with the views the code uses.
 */
public final class DialogInputPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox activateBiometricCheck;

  @NonNull
  public final TextView errorTxt;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final CheckBox showPasswordCheck;

  @NonNull
  public final ImageView wrongPasswordImg;

  /**
   * Takes the views as found, with no checks of its own; bind() is the path that guarantees none
   * is missing.
   */
  public DialogInputPasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox activateBiometricCheck, @NonNull TextView errorTxt, @NonNull TextView messageTxt, @NonNull EditText passwordEdit, @NonNull CheckBox showPasswordCheck, @NonNull ImageView wrongPasswordImg) {
    this.rootView = rootView;
    this.activateBiometricCheck = activateBiometricCheck;
    this.errorTxt = errorTxt;
    this.messageTxt = messageTxt;
    this.passwordEdit = passwordEdit;
    this.showPasswordCheck = showPasswordCheck;
    this.wrongPasswordImg = wrongPasswordImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming that view, so only the first
    // missing view is reported even if several are absent.
    missingId: {
      id = R.id.activate_biometric_check;
      // Looks only among the root's descendants; a view whose id sits on the root itself isn't
      // found.
      CheckBox activateBiometricCheck = ViewBindings.findChildViewById(rootView, id);
      if (activateBiometricCheck == null) {
        break missingId;
      }

      id = R.id.error_txt;
      TextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.show_password_check;
      CheckBox showPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordCheck == null) {
        break missingId;
      }

      id = R.id.wrong_password_img;
      ImageView wrongPasswordImg = ViewBindings.findChildViewById(rootView, id);
      if (wrongPasswordImg == null) {
        break missingId;
      }

      // Reached only when all six were found; the root must be a LinearLayout or the cast throws.
      return new DialogInputPasswordDialogBinding((LinearLayout) rootView, activateBiometricCheck, errorTxt, messageTxt, passwordEdit, showPasswordCheck, wrongPasswordImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
