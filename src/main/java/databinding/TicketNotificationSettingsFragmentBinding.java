package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of ticket_notification_settings_fragment, in the form view binding generates: the
 * options' container and the info card panel (notification_info_card_pnl, named panel by its fragment).
 */
public final class TicketNotificationSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout listGrp;

  @NonNull
  public final CardNotificationPanel panel;

  private TicketNotificationSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout listGrp,
      @NonNull CardNotificationPanel panel) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.listGrp = listGrp;
    this.panel = panel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketNotificationSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      id = R.id.list_grp;
      LinearLayout listGrp = ViewBindings.findChildViewById(rootView, id);
      if (listGrp == null) {
        break missingId;
      }
      id = R.id.notification_info_card_pnl;
      CardNotificationPanel panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      return new TicketNotificationSettingsFragmentBinding((ScrollView) rootView, layoutRoot, listGrp, panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
