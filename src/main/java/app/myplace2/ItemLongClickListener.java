package app.myplace2;

import android.view.View;

import app.util2.AppUtilsKt;
import ib.b_2;
import common.InfoPageUiKt;

/**
 * Long-click that marks an item selected and selectable, without logging an analytics event.
 */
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
    b_2.K(this_onLongClick, "this$0");
    b_2.K(item, "$item");
    // Returns false while accessibility is active, so the press is not consumed.
    if (AppUtilsKt.isAccessibilityFeatureActive(this_onLongClick.context)) return false;

    item.isSelected = true;
    item.selectable = true;

    InfoPageUiKt.finishItem(this_onLongClick, this_onLongClick);

    return true;
  }
}
