package mividor.ui;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CountButtonBinding;

/**
 * Holder for the survey button row, with a lazily read context from the button.
 */
public final class SurveyButtonViewHolder extends RecyclerView.ViewHolder {
    public final Button button;
    public final rb.k_2 contextLazy;

    public SurveyButtonViewHolder(final CountButtonBinding binding) {
        super(binding.button);
        this.button = binding.button;
        rb.k_2 contextLazy = new rb.k_2(() -> binding.button.getContext());
        this.contextLazy = contextLazy;
    }

}
