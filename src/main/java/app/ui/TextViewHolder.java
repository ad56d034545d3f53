package app.ui;

import android.widget.TextView;

import app.recycler.BaseViewHolder;

/**
 * View holder for a single text view.
 */
public final class TextViewHolder extends BaseViewHolder {
    public final TextView textView;

    public TextViewHolder(final TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
