package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.mobile.view.module.ElementButton;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for date_time_panel.xml (the date and the time rows of the picker screen), with the
 * views the code uses.
 */
public final class DateTimePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ElementButton firstButton;

  @NonNull
  public final ElementButton secondButton;

  private DateTimePanelBinding(@NonNull LinearLayout rootView, @NonNull ElementButton firstButton,
      @NonNull ElementButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_button;
      ElementButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ElementButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new DateTimePanelBinding((LinearLayout) rootView, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
