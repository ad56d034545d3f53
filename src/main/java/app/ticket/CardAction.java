package app.ticket;

import callback.Callback;

/**
 * Pairs a text with a callback that is stored as the icon.
 */
public final class CardAction {
    public final CharSequence text;
    public final Callback icon;
    public CardAction(CharSequence text, Callback drawable) {
        super();
        this.text = text;
        this.icon = drawable;
    }
}
