/*
 * Gives ToStageAdapter named access to the destination row's views and a context taken lazily from
 * the row root. The constructor binds the root again and assigns each binding field to a field
 * named for its use when binding. Several binding fields are cast to TextView, so those views in
 * the layout must be TextViews, or construction throws ClassCastException.
 */
package mividor.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MiviDorBinding;

public final class ToStageViewHolder extends RecyclerView.ViewHolder {
    public final View line;
    public final TextView stageEndsAtText;
    public final TextView stageEndsAtSubText;
    public final View stageEndIndicator;
    public final TextView platformOrTrackText;
    public final TextView platformCircleText;
    public final TextView fromTimeText;
    public final TextView expectedTimeText;
    public final TextView hiddenMeasureText;
    public final TextView tariffZoneText;
    /**
     * Created lazily from the root view and resolved on the first getValue call during binding.
     */
    public final kotlin.Lazy contextLazy;

    public ToStageViewHolder(final MiviDorBinding miviDorBinding) {
        super(miviDorBinding.getRoot());

        // Every field below comes from this second binding of the root, not from the binding
        // passed in.
        var binding = MiviDorBinding.bindTo(miviDorBinding.getRoot());

        kotlin.Lazy contextLazy = kotlin.LazyKt.lazy(() -> miviDorBinding.getRoot().getContext());

        this.contextLazy = contextLazy;
        // The field names here reflect how ToStageAdapter uses each view; they do not match the
        // binding's own names.
        TextView hiddenMeasureText = (TextView) binding.barrierDivider;
        this.hiddenMeasureText = hiddenMeasureText;
        TextView expectedTimeText = binding.fromTimeView;
        this.expectedTimeText = expectedTimeText;
        TextView fromTimeText = binding.topBarrier;
        this.fromTimeText = fromTimeText;
        View line = binding.bottomBarrier;
        this.line = line;
        View stageEndIndicator = binding.detailsView;
        this.stageEndIndicator = stageEndIndicator;
        TextView stageEndsAtText = (TextView) binding.stageIndicator;
        this.stageEndsAtText = stageEndsAtText;
        TextView stageEndsAtSubText = (TextView) binding.startsAtView;
        this.stageEndsAtSubText = stageEndsAtSubText;
        TextView platformOrTrackText = (TextView) binding.lineView;
        this.platformOrTrackText = platformOrTrackText;
        TextView platformCircleText = (TextView) binding.topLine;
        this.platformCircleText = platformCircleText;
        TextView tariffZoneText = (TextView) binding.tariffZoneView;
        this.tariffZoneText = tariffZoneText;
    }
}
