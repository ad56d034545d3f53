/*
 * Click handler for a saved-place row that works in one of two ways, chosen by the constructor
 * that built it. Mode 0 logs a header-click analytics event. It then either passes the holder to
 * the delegate's headerClick or, if the item is selectable, toggles the item's selection. Mode 1
 * makes the same choice without logging and calls the delegate's host instead of headerClick. The
 * item's selectable flag, which the long-press handlers set, turns a plain click into a selection
 * toggle.
 */
package app.myplace2;

import android.content.Context;
import android.view.View;

import no.fylkestrafikk.tromsbillett.R;

import analytics.AnalyticsLogger;

public final class ItemClickListener implements View.OnClickListener {
  // Chooses the action in onClick; set by the constructor that was used
  public final int mode;
  public final MyPlaceViewHolder holder;
  public final MyPlaceAdapterDelegate group;
  public final MyPlaceItem item;

  /**
   * The argument order (item, delegate, holder) selects mode 1.
   */
  public ItemClickListener(MyPlaceItem item, MyPlaceAdapterDelegate myPlaceAdapterDelegate, MyPlaceViewHolder myPlaceViewHolder) {
    this.mode = 1;
    this.item = item;
    this.group = myPlaceAdapterDelegate;
    this.holder = myPlaceViewHolder;
  }


  /**
   * The argument order (holder, delegate, item) selects mode 0, the path that logs.
   */
  public ItemClickListener(MyPlaceViewHolder holder, MyPlaceAdapterDelegate group, MyPlaceItem item) {
    this.mode = 0;
    this.holder = holder;
    this.group = group;
    this.item = item;
  }

  @Override
  public final void onClick(View it) {
    int mode = this.mode;
    MyPlaceViewHolder holder = this.holder;
    MyPlaceAdapterDelegate group = this.group;
    MyPlaceItem item = this.item;
    switch (mode) {
        case 0:{
            // Each of the three captured values must be non-null, or the check throws before
            // anything runs.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "this$1");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
            Context context = holder.context;
            AnalyticsLogger.logEvent(context,
                               group.traceId5,
                               context.getString(R.string.did_click_my_place_header));

            if (!item.selectable) {
              group.headerClick.invoke(holder);
            } else {
              holder.toggleSelection(item);
            }
           break;}
        default:{
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$1");
            if (!item.selectable) {
              group.host.invoke(holder);
            } else {
              holder.toggleSelection(item);
            }
           break;}
      } 
  }
}
