package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.view.module.CardNotificationPanel;

import consent.DataAndConsents;
import kotlin.jvm.internal.Intrinsics;
import app.ticket.CardAction;
import loading.BasicRequest;

/**
 * RestoreSummaryLoader's kind 0 (the restore summary's add-phone-number card), moved here verbatim
 * from that R8-merged request (its kind 2, the nearby realtime view's, stays there, listed);
 * RestoreSummaryFragment imports this under the hub's name.
 */
public final class RestoreSummaryCardLoader extends BasicRequest {

  public final int kind;
  public final Object context;
  public final Object target;

  public RestoreSummaryCardLoader(Context context, RestoreSummaryFragment restoreSummaryFragment) {
    super(context);
    this.kind = 0;
    this.context = context;
    this.target = restoreSummaryFragment;
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  public final void onError(AppException e) {}

  @Override
  public final void onSuccess(Object obj) {
    switch (this.kind) {
      case 0:
        DataAndConsents data = (DataAndConsents) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        // The add-phone panel is only set up when the account has no phone number.
        if (data.getPhoneNumber() == null) {
          RestoreSummaryFragment restoreSummaryFragment = (RestoreSummaryFragment) this.target;
          CardNotificationPanel row = restoreSummaryFragment.getBinding().phoneNumberPanel;
          Context ctx = (Context) this.context;
          String string = restoreSummaryFragment.getString(R.string.add_phone_number);
          Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
          row.setCompactText(string);
          row.setIcon(R.drawable.ic_phone);
          String string2 = restoreSummaryFragment.getString(R.string.add_phone_number);
          Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
          row.setTitle(string2);
          String string3 = restoreSummaryFragment.getString(R.string.add_phone_number_info);
          Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
          row.setMessage(string3);
          String add = restoreSummaryFragment.getString(R.string.add);
          Intrinsics.checkNotNullExpressionValue(add, "getString(...)");
          CardPanelAction addAction = new CardPanelAction(restoreSummaryFragment, ctx);
          CardAction primary = new CardAction(add, addAction);
          String dontShow = restoreSummaryFragment.getString(R.string.dont_show_again);
          Intrinsics.checkNotNullExpressionValue(dontShow, "getString(...)");
          CardPanelAction dismissAction = new CardPanelAction(ctx, restoreSummaryFragment);
          row.setActions(primary, new CardAction(dontShow, dismissAction));
          row.setVisibility(0);
          // Scrolling is hooked to the panel through the shared listener with action 0.
          restoreSummaryFragment.getBinding().scrollView.setOnScrollListener(new countdown.MyPlaceItem(row));
        }
        return;
    }
  }
}
