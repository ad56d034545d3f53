/*
 * RecyclerView view holder that keeps the Context passed in beside the item view, for binding code
 * to use.
 */
package evlador;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContextViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public ContextViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }
}
