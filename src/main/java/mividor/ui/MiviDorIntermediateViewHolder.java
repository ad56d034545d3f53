/*
 * Keeps the views of an intermediate-stop row, taken from a MiviDorBinding that is bound again
 * through bindIntermediate. Each field takes the binding member named in its assignment, cast
 * where the field's type is narrower. This holder has no getContext method, so callers read
 * contextLazy directly.
 */
package mividor.ui;

import android.view.View;
import android.widget.TextView;

import app.dialog.IndexedFunction;

import app.lazy.ContextLazy;

import app.ui.binding.MiviDorBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * MiviDorIntermediate view holder.
 */
public final class MiviDorIntermediateViewHolder extends RecyclerView.ViewHolder {
    public final ContextLazy contextLazy;
    public final TextView hiddenMeasureText;
    public final TextView fromTime;
    public final View topLine;
    public final View middleLine;
    public final View stageLegIndicator;
    public final View bottomLine;
    public final TextView stageStartsAt;
    public final TextView tariffZone;
    public final TextView stageDetails;

    public MiviDorIntermediateViewHolder(MiviDorBinding binding) {
        super(binding.getRoot());
        // The fields come from the bindIntermediate result, not from the binding that was passed
        // in.
        MiviDorBinding viewBinding = MiviDorBinding.bindIntermediate(binding.getRoot());
        contextLazy = new ContextLazy(new IndexedFunction(binding, 18));
        hiddenMeasureText = viewBinding.fromTimeView;
        fromTime = viewBinding.topBarrier;
        // These casts run in the constructor, so a binding member of another type throws
        // ClassCastException when the holder is built.
        topLine = (View) viewBinding.tariffZoneView;
        middleLine = viewBinding.barrierDivider;
        stageLegIndicator = viewBinding.lineView;
        bottomLine = viewBinding.bottomBarrier;
        stageStartsAt = (TextView) viewBinding.detailsView;
        tariffZone = (TextView) viewBinding.stageIndicator;
        stageDetails = (TextView) viewBinding.topLine;
    }
}
