package evlador;

import android.content.Context;
import android.view.View;

import recycler.BaseViewHolder;

/**
 * View holder that keeps the Context it was built with for use when binding.
 */
public final class ContextViewHolder extends BaseViewHolder {
    public final Context context;

    public ContextViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }
}
