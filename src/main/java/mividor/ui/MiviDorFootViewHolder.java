/*
 * Keeps references to the views of one walking-leg row, taken from a MiviDorFootBinding, together
 * with the trace id from the adapter delegate. The constructor binds the root again and copies
 * each view into a final field, so bindViewHolder reaches them directly. getContext supplies the
 * context through contextLazy.
 */
package mividor.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.dialog.IndexedFunction;

import no.calvadex.mobile.restful.TraceId;

import app.lazy.ContextLazy;

import app.ui.binding.MiviDorFootBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * MiviDorFoot view holder.
 */
public final class MiviDorFootViewHolder extends RecyclerView.ViewHolder {
    public final TraceId traceId;
    public final ContextLazy contextLazy;
    public final TextView hiddenMeasureText;
    public final Group fromGroup;
    public final Group toGroup;
    public final TextView stageStartsAt;
    public final TextView stageEndsAt;
    public final TextView fromTime;
    public final TextView toTime;
    public final TextView walkTime;
    public final TextView viewInMap;
    public final TextView viewInMapLargeFont;

    public MiviDorFootViewHolder(MiviDorFootBinding binding, TraceId traceId) {
        super(binding.root);
        this.traceId = traceId;
        // The fields come from this second binding of binding.root, not from the binding that was
        // passed in.
        MiviDorFootBinding viewBinding = MiviDorFootBinding.bind(binding.root);
        contextLazy = new ContextLazy(new IndexedFunction(binding, 16));
        // The field is named hiddenMeasureText, but it holds the binding's fromMeasureText view.
        hiddenMeasureText = viewBinding.fromMeasureText;
        fromGroup = viewBinding.fromGroup;
        toGroup = viewBinding.toGroup;
        stageStartsAt = viewBinding.stageStartsAt;
        stageEndsAt = viewBinding.stageEndsAt;
        fromTime = viewBinding.fromTime;
        toTime = viewBinding.toTime;
        walkTime = viewBinding.walkTime;
        viewInMap = viewBinding.viewInMap;
        viewInMapLargeFont = viewBinding.viewInMapLargeFont;
    }

    /**
     * Returns contextLazy's value cast to Context.
     */
    public final Context getContext() {
        return (Context) contextLazy.getValue();
    }
}
