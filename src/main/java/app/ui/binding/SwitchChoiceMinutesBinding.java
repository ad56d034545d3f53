/*
 * Binds the minutes-choice layout. inflate builds the view tree and passes it to bind, which finds
 * each required child by id and keeps it as a public field beside the LinearLayout root. The
 * included progress layout is wrapped in its own ProgressBarBinding. Any absent child stops
 * binding with an exception that names that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ProgressBarBinding;
import no.calvadex.mobile.view.module.ElementButton;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for switch_choice_minutes.xml, with the views the code uses.
 */
public final class SwitchChoiceMinutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ElementButton mainSwitchMinutes;

  @NonNull
  public final FrameLayout offlineCardContainer;

  @NonNull
  public final ProgressBarBinding undeterminedProgress;

  public SwitchChoiceMinutesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout list, @NonNull ElementButton mainSwitchMinutes, @NonNull FrameLayout offlineCardContainer, @NonNull ProgressBarBinding undeterminedProgress) {
    this.rootView = rootView;
    this.list = list;
    this.mainSwitchMinutes = mainSwitchMinutes;
    this.offlineCardContainer = offlineCardContainer;
    this.undeterminedProgress = undeterminedProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchChoiceMinutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchChoiceMinutesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating straight into the parent would return the parent,
    // not this layout's root, and bind would then cast and search the wrong view. The parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.switch_choice_minutes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchChoiceMinutesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of missingId it still holds the id of the
    // first absent view. The lookup order below therefore decides which id the message names.
    int id;
    missingId: {
      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.main_switch_minutes;
      ElementButton mainSwitchMinutes = ViewBindings.findChildViewById(rootView, id);
      if (mainSwitchMinutes == null) {
        break missingId;
      }

      id = R.id.offline_card_container;
      FrameLayout offlineCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineCardContainer == null) {
        break missingId;
      }

      id = R.id.undetermined_progress;
      View undeterminedProgressView = ViewBindings.findChildViewById(rootView, id);
      if (undeterminedProgressView == null) {
        break missingId;
      }
      ProgressBarBinding undeterminedProgress = ProgressBarBinding.bind(undeterminedProgressView);

      return new SwitchChoiceMinutesBinding((LinearLayout) rootView, list, mainSwitchMinutes, offlineCardContainer, undeterminedProgress);
    }
    // getResourceName gives the package-qualified form, so the message reads as package:id/list
    // when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
