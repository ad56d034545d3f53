/*
 * Long-press handler for a saved-place proposal view. It logs the header-click analytics event,
 * marks the item selected and selectable, and passes the holder to finishItem.
 */
package app.myplace2;

import android.content.Context;
import android.view.View;

import no.fylkestrafikk.tromsbillett.R;

import app.util2.AppUtilsKt;
import analytics.AnalyticsLogger;
import common.InfoPageUiKt;

public final class ProposalLongClickListener implements View.OnLongClickListener {
  public final MyPlaceViewHolder holder;
  public final MyPlaceAdapterDelegate group;
  public final MyPlaceItem item;

  public ProposalLongClickListener(MyPlaceViewHolder holder, MyPlaceAdapterDelegate group, MyPlaceItem item) {
    this.holder = holder;
    this.group = group;
    this.item = item;
  }

  @Override
  public final boolean onLongClick(View it) {
    MyPlaceViewHolder this_onLongClick = holder;
    MyPlaceAdapterDelegate group = this.group;
    MyPlaceItem item = this.item;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_onLongClick, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "this$1");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
    // With an accessibility feature active it returns false before logging, so the press is not
    // consumed and the item stays unchanged.
    if (AppUtilsKt.isAccessibilityFeatureActive(this_onLongClick.context)) return false;

    Context context = this_onLongClick.context;
    AnalyticsLogger.logEvent(context,
                      group.traceId5,
                      context.getString(R.string.did_click_my_place_header));

    // Both flags are set together, so the item enters selection mode already marked, and later
    // clicks go to toggleSelection.
    item.isSelected = true;
    item.selectable = true;

    InfoPageUiKt.finishItem(this_onLongClick, this_onLongClick);

    return true;
  }
}
