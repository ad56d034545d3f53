/*
 * Re-exports the two PanelSize constants as CardSize fields; both name the same PanelSize values,
 * so comparisons through either agree.
 */
package ticket;

import app.ticket.PanelSize;

/** The card panel sizes under the name the scroll view uses (see app.ticket.PanelSize). */
public final class CardSize {
    public static final PanelSize COMPACT = PanelSize.COMPACT;
    public static final PanelSize FULL = PanelSize.FULL;

    private CardSize() {
    }
}
