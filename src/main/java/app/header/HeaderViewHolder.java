/*
 * Row holder whose whole item view is one TextView, kept typed so binders can set text without a
 * cast.
 */
package app.header;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public HeaderViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
