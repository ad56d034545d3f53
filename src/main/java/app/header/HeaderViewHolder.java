package app.header;

import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * The whole row is this TextView, kept typed for binding.
 */
public final class HeaderViewHolder extends BaseViewHolder {
    public final TextView textView;

    public HeaderViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
