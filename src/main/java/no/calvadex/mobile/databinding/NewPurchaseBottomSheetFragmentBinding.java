/*
 * Collects the purchase bottom sheet's views into one object with a field per view, so the sheet's
 * code reaches each by name. bind checks twelve ids under the given root in a fixed order and
 * stops at the first absent one with a NullPointerException naming it. Only when all are found
 * does it build the binding, with the root passed in serving both as the binding's root and as
 * sheetRoot.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for new_purchase_bottom_sheet_fragment.xml, with the views the code uses.
 */
public final class NewPurchaseBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so callers can reach the root under this name as well as through
   * getRoot.
   */
  @NonNull
  public final LinearLayout sheetRoot;

  @NonNull
  public final ImageView appIconImg;

  @NonNull
  public final LinearLayout bottomOptionsGrp;

  @NonNull
  public final CardNotificationPanel cardPnl;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final GridLayout newTicketGrp;

  @NonNull
  public final ImageView operatorIcon;

  @NonNull
  public final FrameLayout progressStatusViewGrp;

  @NonNull
  public final LinearLayout sheetContainer;

  @NonNull
  public final LinearLayout ticketOptionsGrp;

  @NonNull
  public final TextView titleTxt;

  /**
   * Public, so a caller that already holds the views can build the binding without bind's lookups;
   * nothing here checks the arguments against the layout.
   */
  public NewPurchaseBottomSheetFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sheetRoot, @NonNull ImageView appIconImg, @NonNull LinearLayout bottomOptionsGrp, @NonNull CardNotificationPanel cardPnl, @NonNull LinearLayout content, @NonNull LinearLayout contentGroup, @NonNull LinearLayout actionsLayout, @NonNull GridLayout newTicketGrp, @NonNull ImageView operatorIcon, @NonNull FrameLayout progressStatusViewGrp, @NonNull LinearLayout sheetContainer, @NonNull LinearLayout ticketOptionsGrp, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.sheetRoot = sheetRoot;
    this.appIconImg = appIconImg;
    this.bottomOptionsGrp = bottomOptionsGrp;
    this.cardPnl = cardPnl;
    this.content = content;
    this.contentGroup = contentGroup;
    this.actionsLayout = actionsLayout;
    this.newTicketGrp = newTicketGrp;
    this.operatorIcon = operatorIcon;
    this.progressStatusViewGrp = progressStatusViewGrp;
    this.sheetContainer = sheetContainer;
    this.ticketOptionsGrp = ticketOptionsGrp;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPurchaseBottomSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break id is the view that was absent.
    // If app_icon_img and bottom_options_grp are found but card_pnl is not, the exception text
    // ends with id/card_pnl and the later views are never sought.
    missingId: {
      id = R.id.app_icon_img;
      ImageView appIconImg = ViewBindings.findChildViewById(rootView, id);
      if (appIconImg == null) {
        break missingId;
      }

      id = R.id.bottom_options_grp;
      LinearLayout bottomOptionsGrp = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptionsGrp == null) {
        break missingId;
      }

      id = R.id.card_pnl;
      // findChildViewById is generic in its result type, so the result is taken as
      // CardNotificationPanel with no written cast. A view of another class under this id fails
      // with ClassCastException at this assignment rather than with the missing-view message.
      CardNotificationPanel cardPnl = ViewBindings.findChildViewById(rootView, id);
      if (cardPnl == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.new_ticket_grp;
      GridLayout newTicketGrp = ViewBindings.findChildViewById(rootView, id);
      if (newTicketGrp == null) {
        break missingId;
      }

      id = R.id.operator_icon;
      ImageView operatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (operatorIcon == null) {
        break missingId;
      }

      id = R.id.progress_status_view_grp;
      FrameLayout progressStatusViewGrp = ViewBindings.findChildViewById(rootView, id);
      if (progressStatusViewGrp == null) {
        break missingId;
      }

      id = R.id.sheet_container;
      LinearLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.ticket_options_grp;
      LinearLayout ticketOptionsGrp = ViewBindings.findChildViewById(rootView, id);
      if (ticketOptionsGrp == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The casts to LinearLayout run only after all lookups succeed, so a root of another type
      // passes every check and fails here with ClassCastException. Both root arguments are the
      // same view.
      return new NewPurchaseBottomSheetFragmentBinding((LinearLayout) rootView, (LinearLayout) rootView, appIconImg, bottomOptionsGrp, cardPnl, content, contentGroup, actionsLayout, newTicketGrp, operatorIcon, progressStatusViewGrp, sheetContainer, ticketOptionsGrp, titleTxt);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
