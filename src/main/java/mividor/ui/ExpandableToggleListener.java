/*
 * Click listener on the 'x stops' button that asks the view holder's onExpandCollapse callback to
 * switch a stage between collapsed and expanded. Action 0 expands and any other value collapses.
 * The listener does not change any view itself; it only passes the old stage and a copy carrying
 * the new state.
 */
package mividor.ui;

import android.view.View;

import no.calvadex.mobile.reise.travel.stages.ExpandableStage;
import no.calvadex.mobile.reise.travel.stages.ExpandableState;

/**
 * Listen for clicks meaning expand or collapse on 'x stops' on multi-stop lines.
 */
public final class ExpandableToggleListener implements View.OnClickListener {
    public final MiviDorExpandableViewHolder holder;
    public final ExpandableStage expandable;
    public final int action;

    public ExpandableToggleListener(MiviDorExpandableViewHolder holder, ExpandableStage stage, int action) {
        this.action = action;
        this.holder = holder;
        this.expandable = stage;
    }

    static void collapseExpandable(ExpandableToggleListener etl, View view) {
        MiviDorExpandableViewHolder tSEVH = etl.holder;
        ExpandableStage expandableStage = etl.expandable;
        ExpandableStage expandableStage2 = ExpandableStage.withState(expandableStage, ExpandableState.COLLAPSED);
        // The callback gets the current stage first and its collapsed copy second;
        // expandExpandable passes the expanded copy in the same order.
        tSEVH.onExpandCollapse.invoke(expandableStage, expandableStage2);
    }

    static void expandExpandable(ExpandableToggleListener etl, View view) {
        MiviDorExpandableViewHolder tSEVH = etl.holder;
        ExpandableStage expandableStage = etl.expandable;
        ExpandableStage expandableStage2 = ExpandableStage.withState(expandableStage, ExpandableState.EXPANDED);
        tSEVH.onExpandCollapse.invoke(expandableStage, expandableStage2);
    }

    @Override
    public void onClick(View widget) {
        // The clicked view is passed to both helpers, but neither one reads it.
        switch (this.action) {
            case 0:
                expandExpandable(this, widget);
                return;
            default:
                collapseExpandable(this, widget);
                return;
        }
    }
}
