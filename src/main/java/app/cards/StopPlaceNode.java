/*
 * Each factory call builds a new PurchaseCardController or ButtonRowHolder through its no-argument
 * constructor, and the private constructor keeps this class from being instantiated.
 */
package app.cards;

import kotlin.jvm.functions.Function0;

/**
 * Makers of the ticket list's extra rows, created on first use by the adapter: the card/header
 * controller above the list and the (empty) bottom row holder.
 */
public final class StopPlaceNode {
    private StopPlaceNode() {
    }

    public static final Function0<Object> HEADER_FACTORY = PurchaseCardController::new;

    public static final Function0<Object> BOTTOM_FACTORY = ButtonRowHolder::new;
}
