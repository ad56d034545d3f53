/*
 * Re-exposes the styleable attribute arrays as public static fields; each field is the same array
 * object as in R, not a copy.
 */
package res;

import no.fylkestrafikk.tromsbillett.R;

/** Styleable attribute sets of the app's custom views. */
public final class Styleable {
    /** CardNotificationPanel: 0 icon, 1 message, 2 title. */
    public static final int[] cardNotificationPanel = R.styleable.CardNotificationPanel;

    /** TicketSummaryPanel: 0 disabled. */
    public static final int[] TicketSummaryPanel = R.styleable.TicketSummaryPanel;
    public static final int[] cardContentPanel = R.styleable.CardContentPanel;

    private Styleable() {
    }
}
