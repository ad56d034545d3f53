/*
 * The adapter uses ordinals as view types, so inserting or reordering constants renumbers every
 * type. ENTRIES lists all constants in declaration order and cannot be modified.
 */
package app.cards;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The row types of the ticket list; a row's view type is its ordinal (TicketListAdapter:
 * 1 ticket, 2 suggestion, 3 pickup code, 5 a row without an item, shown with the ticket layout).
 */
public enum ComposeContentFactory {
    HEADER_VIEW,
    TICKET,
    SUGGESTION,
    PICKUP_CODE,
    BOTTOM_VIEW,
    EMPTY;

    /**
     * The values() copy is wrapped once here, so reading ENTRIES allocates no new array.
     */
    public static final List<ComposeContentFactory> ENTRIES =
            Collections.unmodifiableList(Arrays.asList(values()));
}
