/*
 * Long-press handler that puts a saved-place row into selection mode: it marks the item both
 * selected and selectable, then passes the holder to InfoPageUiKt.finishItem.
 */
package app.myplace2;

import android.view.View;

import app.util2.AppUtilsKt;
import common.InfoPageUiKt;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final MyPlaceViewHolder holder;
  public final MyPlaceItem item;

  public ItemLongClickListener(MyPlaceViewHolder holder, MyPlaceItem item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final boolean onLongClick(View it) {
    MyPlaceViewHolder this_onLongClick = holder;
    MyPlaceItem item = this.item;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_onLongClick, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
    // With an accessibility feature active it returns false, so the long press is not consumed and
    // the item is unchanged.
    if (AppUtilsKt.isAccessibilityFeatureActive(this_onLongClick.context)) return false;

    item.isSelected = true;
    item.selectable = true;

    InfoPageUiKt.finishItem(this_onLongClick, this_onLongClick);

    return true;
  }
}
