/*
 * Finds the three child views of the pickup-code confirmation layout by id and keeps them with the
 * root ScrollView. bind checks them one at a time and stops at the first missing view, so the
 * error names exactly that view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.calvadex.mobile.view.module.PickupCodeSummaryPanel;
import no.fylkestrafikk.tromsbillett.R;

/** View binding of layout confirm_use_pickup_code_fragment (the views ConfirmUsePickupCodeFragment reads). */
public final class ConfirmUsePickupCodeFragmentBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;
  @NonNull public final PickupCodeSummaryPanel pickupCodeSummaryPanel;
  @NonNull public final TextView startTicketBeforeText;
  @NonNull public final Button downloadButton;

  private ConfirmUsePickupCodeFragmentBinding(@NonNull ScrollView rootView, @NonNull PickupCodeSummaryPanel pickupCodeSummaryPanel,
      @NonNull TextView startTicketBeforeText, @NonNull Button downloadButton) {
    this.rootView = rootView;
    this.pickupCodeSummaryPanel = pickupCodeSummaryPanel;
    this.startTicketBeforeText = startTicketBeforeText;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmUsePickupCodeFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view currently being looked for, so after a failed lookup it is the name
    // reported in the exception below.
    int id = R.id.pickup_code_summary_panel;
    PickupCodeSummaryPanel panel = ViewBindings.findChildViewById(rootView, id);
    if (panel != null) {
      id = R.id.start_ticket_before_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText != null) {
        id = R.id.download_button;
        Button download = ViewBindings.findChildViewById(rootView, id);
        if (download != null) {
          // The root is cast to ScrollView without a check: binding a layout whose root is another
          // view type throws ClassCastException here, after all three children were found.
          return new ConfirmUsePickupCodeFragmentBinding((ScrollView) rootView, panel, startText, download);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
