/*
 * Holds a single view for a RecyclerView row and adds no state or behaviour.
 */
package yi;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


public final class NoResultsViewHolder extends RecyclerView.ViewHolder {
    public NoResultsViewHolder(View view) {
        super(view);
    }
}
