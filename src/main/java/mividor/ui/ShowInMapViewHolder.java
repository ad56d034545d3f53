/*
 * Holds the map button view, the TraceId passed from its adapter, and a context that is read from
 * the button only on first use.
 */
package mividor.ui;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CountButtonBinding;
import no.calvadex.mobile.restful.TraceId;

public final class ShowInMapViewHolder extends RecyclerView.ViewHolder {
    public final Button button;
    public final kotlin.Lazy contextLazy;
    public final TraceId traceId;

    public ShowInMapViewHolder(final CountButtonBinding binding, TraceId traceId) {
        super(binding.button);

        this.button = binding.button;
        this.traceId = traceId;
        kotlin.Lazy contextLazy = kotlin.LazyKt.lazy(() -> binding.button.getContext());

        this.contextLazy = contextLazy;
    }
}
