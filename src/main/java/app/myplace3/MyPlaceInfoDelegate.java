/*
 * Claims list positions that hold an AlwaysEqualItem and shows them as one fixed TextView with the
 * my-place info text. onCreateViewHolder builds the whole view, and onBindViewHolder only checks
 * its arguments. The text is set when the view is created and never read from the item, so every
 * info row looks the same.
 */
package app.myplace3;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.SimpleViewHolder;

import java.util.List;

import no.fylkestrafikk.tromsbillett.R;

import common.InfoPageUiKt;


import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class MyPlaceInfoDelegate extends AdapterDelegate {
    @Override
    public final boolean isForViewType(Object items, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((List)items, "items");
        // The match is by type only, so every AlwaysEqualItem in the list gets this delegate
        // whatever its position.
        return ((List)items).get(position) instanceof AlwaysEqualItem;
    }

    @Override
    public final void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((List)items, "items");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        TextView textView = new TextView(parent.getContext());
        textView.setText(parent.getContext().getString(R.string.my_place_info));
        textView.setTextAppearance(R.style.Text_Small);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the text spans the parent's width and
        // takes only the height it needs.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
        Context context = textView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context, "context");
        // Both values are applied as margins, not padding: the vertical dimension goes to the top
        // and bottom, the horizontal one to the left and right.
        int paddingVertical = InfoPageUiKt.resourceDimensionPx(R.dimen.activity_vertical_margin, context);
        Context context1 = textView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context1, "context");
        int paddingHorizontal = InfoPageUiKt.resourceDimensionPx(R.dimen.activity_horizontal_margin, context1);
        params.topMargin = paddingVertical;
        params.bottomMargin = paddingVertical;
        params.leftMargin = paddingHorizontal;
        params.rightMargin = paddingHorizontal;
        textView.setLayoutParams(params);
        return new SimpleViewHolder(textView);
    }
}
