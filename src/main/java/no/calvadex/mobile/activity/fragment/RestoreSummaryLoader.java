/*
 * Basic request with two uses, chosen by the constructor. Kind 0, built with a Context and a
 * RestoreSummaryFragment, reads DataAndConsents. When no phone number is stored, it fills and
 * shows the phone-number panel with two actions labelled from the add and dont_show_again strings.
 * Kind 2, built with a favorites list and a RealtimeNearbyView, marks each listed favorite found
 * in the loaded list and posts a view update. Errors are ignored in both cases.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

import consent.DataAndConsents;
import app.ticket.CardAction;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.databinding.RealtimeViewBinding;
import loading.BasicRequest;
import app.model.RealtimeFavorite;

public final class RestoreSummaryLoader extends BasicRequest {

  public final int kind;
  /**
   * Holds the Context for kind 0 but the favorites List for kind 2, so every read casts by kind.
   */
  public final Object context;
  public final Object target;

  public RestoreSummaryLoader(Context context, RestoreSummaryFragment restoreSummaryFragment) {
    super(context);
    this.kind = 0;
    this.context = context;
    this.target = restoreSummaryFragment;
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public RestoreSummaryLoader(List list, RealtimeNearbyView realtimeNearbyView, Context context) {
    super(context);
    this.kind = 2;
    this.context = list;
    this.target = realtimeNearbyView;
    Intrinsics.checkNotNull(context);
  }

  @Override
  public final void onError(AppException e) {}

  @Override
  public final void onSuccess(Object obj) {
    switch (this.kind) {
      case 0:
        DataAndConsents data = (DataAndConsents) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        // When a phone number is present, nothing is changed.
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
          // The two CardPanelAction instances differ only in argument order, which selects
          // different constructors: one for the add action and one for the dismiss action.
          CardPanelAction addAction = new CardPanelAction(restoreSummaryFragment, ctx);
          CardAction primary = new CardAction(add, addAction);
          String dontShow = restoreSummaryFragment.getString(R.string.dont_show_again);
          Intrinsics.checkNotNullExpressionValue(dontShow, "getString(...)");
          CardPanelAction dismissAction = new CardPanelAction(ctx, restoreSummaryFragment);
          row.setActions(primary, new CardAction(dontShow, dismissAction));
          row.setVisibility(View.VISIBLE);
          // The scroll view's listener is built around the same panel row.
          restoreSummaryFragment.getBinding().scrollView.setOnScrollListener(new countdown.MyPlaceItem(row));
        }
        return;
      // Reached by kind 2, the only other kind a constructor sets.
      default:
        List data3 = (List) obj;
        Intrinsics.checkNotNullParameter(data3, "data");
        Iterable iterable = (List) this.context;
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
          RealtimeFavorite next = (RealtimeFavorite) iterator.next();
          // contains compares with equals. Matches become favorites, but entries not found keep
          // whatever flag they had: given A, B, C and a loaded [B], only B changes.
          if (data3.contains(next)) {
            next.isFavorite = true;
          }
        }
        RealtimeNearbyView view = (RealtimeNearbyView) this.target;
        RealtimeViewBinding realtimeViewBinding = view.binding;
        if (realtimeViewBinding != null) {
          ((RecyclerView) realtimeViewBinding.titleText).post(new ViewUpdateRunnable(6, view, iterable));
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
    }
  }
}
