/*
 * View holder for a bike row that keeps direct references to the binding's text views and a lazily
 * resolved context. Each field is mapped from a binding view with a different name, so the
 * delegate writes to the field name, not to the binding name.
 */
package mividor.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.BikeStageBinding;

import app.dialog.DeferredAction;

import lazy.ContextLazy;

import no.calvadex.mobile.restful.TraceId;

import androidx.recyclerview.widget.RecyclerView;

public final class MiviDorBikeViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAG = 0;

    public final TextView startsAtText;

    public final TextView endsAtText;

    public final TextView fromTimeText;

    public final TextView toTimeText;

    public final TextView timeText;

    public final TextView hiddenMeasureText;

    public final TextView viewInMapButton;

    public final ContextLazy contextLazy;

    public final TraceId traceId;

    public MiviDorBikeViewHolder(BikeStageBinding binding, TraceId traceId) {
        super((ConstraintLayout) binding.rootView);
        this.traceId = traceId;
        // The root view is bound a second time, and the fields below are read from that new
        // binding, not from the binding passed in.
        BikeStageBinding bind = BikeStageBinding.bindBike((ConstraintLayout) binding.rootView);

        // The context is not resolved here; it is resolved on the first getContext call, through a
        // deferred action built over the binding.
        DeferredAction contextResolver = new DeferredAction(binding, 14);
        this.contextLazy = new ContextLazy(contextResolver);

        // Field and binding names cross over: for example startsAtText is stageEndIndicator,
        // endsAtText is hiddenMeasureView, and hiddenMeasureText is timeView.
        TextView miviDorBikeStageStartsAt = (TextView) bind.stageEndIndicator;
        this.startsAtText = miviDorBikeStageStartsAt;

        TextView miviDorBikeStageEndsAt = (TextView) bind.hiddenMeasureView;
        this.endsAtText = miviDorBikeStageEndsAt;

        TextView miviDorBikeFromTime = bind.fromTimeView;
        this.fromTimeText = miviDorBikeFromTime;

        TextView miviDorBikeToTime = (TextView) bind.stageStartIndicator;
        this.toTimeText = miviDorBikeToTime;

        TextView miviDorBikeTime = (TextView) bind.stageEndsAtView;
        this.timeText = miviDorBikeTime;

        TextView miviDorBikeHiddenMeasureText = bind.timeView;
        this.hiddenMeasureText = miviDorBikeHiddenMeasureText;

        TextView miviDorBikeViewInMap = (TextView) bind.stageStartsAtView;
        this.viewInMapButton = miviDorBikeViewInMap;
    }

    public Context getContext() {
        return (Context) contextLazy.getValue();
    }
}
