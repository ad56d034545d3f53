/*
 * RecyclerView view holder whose whole item view is a single TextView, kept for direct binding.
 */
package app.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(final TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
