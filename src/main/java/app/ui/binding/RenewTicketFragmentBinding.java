/*
 * Looks up the four views of the renew-ticket page and holds them as typed fields. bind tries each
 * id in turn and throws with the name of the first missing one. The constructor then derives the
 * root from the action button instead of receiving it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.mobile.view.module.TicketSummaryPanel;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding of renew_ticket_fragment (the renew-ticket notification page), in the form view
 * binding generates; the constructor takes the views in RenewTicketBinder's order.
 */
public final class RenewTicketFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** action_btn: repeat the purchase, or open the ticket. */
  @NonNull
  public final Button actionButton;

  /** disable_ticket_notification_btn: opens the ticket notification settings. */
  @NonNull
  public final Button notificationSettingsButton;

  /** renew_ticket_information */
  @NonNull
  public final TextView repeatPurchaseInfo;

  /** ticket_summary_pnl */
  @NonNull
  public final TicketSummaryPanel ticketSummaryPanel;

  /**
   * The two Button parameters share a type, so passing them in the other order compiles but wires
   * each field to the other button.
   */
  public RenewTicketFragmentBinding(@NonNull Button actionButton, @NonNull Button notificationSettingsButton,
      @NonNull TextView repeatPurchaseInfo, @NonNull TicketSummaryPanel ticketSummaryPanel) {
    // getRootView returns the topmost view of the hierarchy that actionButton belongs to when the
    // constructor runs, which can be an ancestor above the view passed to bind.
    this.rootView = actionButton.getRootView();
    this.actionButton = actionButton;
    this.notificationSettingsButton = notificationSettingsButton;
    this.repeatPurchaseInfo = repeatPurchaseInfo;
    this.ticketSummaryPanel = ticketSummaryPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewTicketFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break the message names the missing view. For
    // example, a layout without renew_ticket_information stops there and reports that id.
    missingId: {
      id = R.id.action_btn;
      // findChildViewById is generic, so the result is cast to Button on assignment, and a view of
      // another class throws ClassCastException.
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }
      id = R.id.disable_ticket_notification_btn;
      Button disableTicketNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (disableTicketNotificationBtn == null) {
        break missingId;
      }
      id = R.id.renew_ticket_information;
      TextView renewTicketInformation = ViewBindings.findChildViewById(rootView, id);
      if (renewTicketInformation == null) {
        break missingId;
      }
      id = R.id.ticket_summary_pnl;
      TicketSummaryPanel ticketSummaryPnl = ViewBindings.findChildViewById(rootView, id);
      if (ticketSummaryPnl == null) {
        break missingId;
      }
      return new RenewTicketFragmentBinding(actionBtn, disableTicketNotificationBtn, renewTicketInformation, ticketSummaryPnl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
