package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for pick_date_fragment.xml, with the views the code uses.
 */
public final class PickDateFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final DateTimePanelBinding panel;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private PickDateFragmentBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull DateTimePanelBinding panel, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.panel = panel;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickDateFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      DateTimePanelBinding binding_panel = DateTimePanelBinding.bind(panel);

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PickDateFragmentBinding((ScrollView) rootView, button, binding_panel, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
