/*
 * Keeps the survey button and a lazily created context taken from that button on first access, so
 * binding code need not look the context up again.
 */
package mividor.ui;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CountButtonBinding;

public final class SurveyButtonViewHolder extends RecyclerView.ViewHolder {
    public final Button button;
    public final kotlin.Lazy contextLazy;

    public SurveyButtonViewHolder(final CountButtonBinding binding) {
        super(binding.button);
        this.button = binding.button;
        kotlin.Lazy contextLazy = kotlin.LazyKt.lazy(() -> binding.button.getContext());
        this.contextLazy = contextLazy;
    }

}
