package app.ticket;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a text with a callback that is stored as the icon.
 */
public final class CardAction {
    public final CharSequence text;
    public final Function1 icon;
    public CardAction(CharSequence text, Function1 drawable) {
        super();
        this.text = text;
        this.icon = drawable;
    }

    /** Runs the action for the panel that shows it (the function held as icon). */
    public final void onAction(Object panel) {
        icon.invoke(panel);
    }
}
