package ui.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.Checks;

import common.InfoPageUiKt;

import no.fylkestrafikk.tromsbillett.R;

import recycler.LayoutState;
import recycler.RecyclerItemDecoration;
import recycler.RecyclerState;

/**
 * Adds vertical spacing around sections of a list, chosen by the items' view types.
 */
public final class SectionSpacingDecoration extends RecyclerItemDecoration {

    public final int sectionType;
    public final int topSpacingType;
    public final int bottomSpacingType;
    public final int footerViewType;

    /**
     * Instantiate spacing decoration for sections within a list
     *
     * @param sectionType       the viewtype for the section; it and the item after it get top spacing
     * @param footerViewType    a viewtype that gets no top spacing after a section
     * @param bottomSpacingType the viewtype used for bottom section spacing
     * @param topSpacingType    another viewtype that gets no top spacing after a section
     * @param defaultsMask      bit 8 sets bottomSpacingType and bit 16 sets topSpacingType to -1
     */
    public SectionSpacingDecoration(
            int sectionType, int footerViewType, int bottomSpacingType, int topSpacingType, int defaultsMask) {
        // Bit 8 of the mask forces -1, which turns bottom spacing off for any non-negative view
        // type.
        int bottomType = (defaultsMask & 8) != 0 ? -1 : bottomSpacingType;
        // Bit 16 forces -1 in the same way for the top spacing exclusion.
        int topType = (defaultsMask & 0x10) != 0 ? -1 : topSpacingType;

        this.sectionType = sectionType;
        this.footerViewType = footerViewType;
        this.bottomSpacingType = bottomType;
        this.topSpacingType = topType;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
        Context context;

        Checks.checkNotNullParameter(outRect, "outRect");
        Checks.checkNotNullParameter(view, "view");
        Checks.checkNotNullParameter(parent, "parent");
        Checks.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);
        // Views that are no longer in the adapter (position -1) keep their existing offsets.
        if (position == -1) {
            return;
        }
        LayoutState layoutState = parent.getAdapter();

        // A missing adapter gives a null type, which gets no bottom spacing and no type-based top
        // spacing.
        Integer type = layoutState != null ? layoutState.getItemType(position) : null;

        int bottomMargin;
        // Only items of bottomSpacingType get a bottom margin; all others are reset to 0.
        if (type != null && type.intValue() == this.bottomSpacingType) {
            context = view.getContext();
            Checks.checkExpressionValueIsNotNull(context, "context");
            bottomMargin = InfoPageUiKt.resourceDimensionPx(R.dimen.activity_vertical_margin, context);
        } else {
            bottomMargin = 0;
        }
        outRect.bottom = bottomMargin;

        int topMargin = 0;
        // view type 0 and the section itself always get top spacing
        if ((type != null && type.intValue() == 0) || (type != null && type.intValue() == sectionType)) {
            context = view.getContext();
            Checks.checkExpressionValueIsNotNull(context, "context");
            topMargin = InfoPageUiKt.resourceDimensionPx(R.dimen.activity_vertical_margin, context);
        } else if ((type == null || type.intValue() != footerViewType)
                && (type == null || type.intValue() != topSpacingType)
                && --position >= 0) {
            // the item right after a section gets top spacing
            LayoutState layoutState3 = parent.getAdapter();
            // The previous item is looked up again through the adapter, so a null adapter gives no
            // spacing.
            if (layoutState3 != null && layoutState3.getItemType(position) == sectionType) {
                context = view.getContext();
                Checks.checkExpressionValueIsNotNull(context, "context");
                topMargin = InfoPageUiKt.resourceDimensionPx(R.dimen.activity_vertical_margin, context);
            }
        }
        outRect.top = topMargin;
    }
}
