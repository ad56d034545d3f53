/*
 * Supplies the header row of a RecyclerView list that mixes item types. It claims positions that
 * hold a MyPlacesHeaderItem, builds a fixed row in code, and binds nothing because the row carries
 * no per-item data. The row is a horizontal LinearLayout holding a "my places" headline, which
 * takes the spare width, and an "add" link button at its end; both are aligned to the bottom. A
 * tap on the button goes to a MyPlacesHeaderAddClickListener, which is given this delegate.
 */
package app.myplaces.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.Callback;

import app.cards.SimpleViewHolder;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import common.InfoPageUiKt;

import java.util.List;

import no.fylkestrafikk.tromsbillett.R;

import app.service.Logger2;

import app.util.AppGlobals;

import app.view.ViewFactory;
import app.view.ViewHost;
import mm.ViewHostFactory;

import app.ticket4.CollectionFactory;


public final class MyPlacesHeaderAdapterDelegate extends AdapterDelegate<List<Object>> {
    /**
     * Kept for the add button's listener, which receives this delegate rather than the callback
     * itself.
     */
    public final Callback clickListener;

    public MyPlacesHeaderAdapterDelegate(Callback clickListener) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

    @Override
    public final boolean isForViewType(List<Object> items, int pos) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // Only the item's class decides. If the list holds several header items, each one gets
        // this same row.
        return items.get(pos) instanceof MyPlacesHeaderItem;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        Logger2 logger = AppGlobals.LOGGER;
        // Logs every view-holder creation, not every bind.
        Logger2.log("MyPlacesHeaderAdapterDelegate", "onCreateViewHolder", true);
        Context context = parent.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Building happens inside a view host made for the parent, and the row is attached to it
        // at the end.
        ViewHost viewHost = ViewHostFactory.create(context, parent);
        Context context2 = CollectionFactory.contextOf(viewHost);
        kotlin.jvm.internal.Intrinsics.checkNotNull(context2, "ctx");
        View layoutView = new LinearLayout(context2);
        LinearLayout linearLayout = (LinearLayout) layoutView;
        Context context3 = linearLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context3, "context");
        // Sets only the start padding, to the activity's horizontal margin, and keeps the other
        // three sides as they are.
        linearLayout.setPaddingRelative(InfoPageUiKt.resourceDimensionPx(R.dimen.activity_horizontal_margin, context3), linearLayout.getPaddingTop(), linearLayout.getPaddingEnd(), linearLayout.getPaddingBottom());
        Context context4 = linearLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context4, "context");
        int dpToPx = InfoPageUiKt.dpToPx(8, context4);
        // Sets only the end padding, to 8 dp, so the start padding set above survives.
        linearLayout.setPaddingRelative(linearLayout.getPaddingStart(), linearLayout.getPaddingTop(), dpToPx, linearLayout.getPaddingBottom());
        Context context5 = linearLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context5, "context");
        // This call runs after both sides are set, so any padding it applies comes last.
        CollectionFactory.applyLayoutPadding(linearLayout, InfoPageUiKt.dpToPx(8, context5));
        Context context6 = linearLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context6, "context");
        // The row keeps at least the single-line list item height even when the headline is
        // shorter.
        linearLayout.setMinimumHeight(InfoPageUiKt.resourceDimensionPx(R.dimen.list_item_single_height, context6));
        // The root must carry RecyclerView.LayoutParams: full width (-1) and wrap-content height
        // (-2).
        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        Context context7 = CollectionFactory.contextOf(linearLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNull(context7, "ctx");
        View textView = ViewFactory.INSTANCE.TEXT(context7);
        TextView textView2 = (TextView) textView;
        textView2.setTextAppearance(R.style.headline_element);
        Context context8 = textView2.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context8, "context");
        CollectionFactory.applyTextPadding(textView2, InfoPageUiKt.dpToPx(8, context8));
        textView2.setText(R.string.my_places);
        linearLayout.addView(textView);
        // Width 0 with weight 1 gives the headline all the width the button leaves. For example,
        // in a 360 px row with an 80 px button, the headline gets 280 px minus paddings.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2);
        titleParams.weight = 1.0F;
        // Bottom gravity lines up the headline with the button's bottom edge.
        titleParams.gravity = Gravity.BOTTOM;
        textView2.setLayoutParams(titleParams);
        Context context9 = CollectionFactory.contextOf(linearLayout);
        kotlin.jvm.internal.Intrinsics.checkNotNull(context9, "ctx");
        View textView3 = ViewFactory.INSTANCE.TEXT(context9);
        TextView textView4 = (TextView) textView3;
        textView4.setTextAppearance(R.style.FlatButton_Link_RemoteView);
        textView4.setBackgroundResource(R.drawable.borderless_button_background);
        Context context10 = textView4.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context10, "context");
        int dpToPx2 = InfoPageUiKt.dpToPx(8, context10);
        // The same 8 dp on every side enlarges the button's touch area around its text.
        textView4.setPadding(dpToPx2, dpToPx2, dpToPx2, dpToPx2);
        textView4.setOnClickListener(new MyPlacesHeaderAddClickListener(this));
        textView4.setText(R.string.add);
        linearLayout.addView(textView3);
        // The button wraps its text, so its width is measured before the weighted headline takes
        // the remaining space.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
        buttonParams.gravity = Gravity.BOTTOM;
        textView4.setLayoutParams(buttonParams);
        CollectionFactory.attachView(viewHost, layoutView);
        LinearLayout layout = (LinearLayout) layoutView;
        return new SimpleViewHolder(layout);
    }

    @Override
    public final void onBindViewHolder(List<Object> items, int pos, RecyclerView.ViewHolder holder, List<Object> payloads) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payloads, "payloads");
    }
}
