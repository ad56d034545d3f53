/*
 * Chooses which purchases the purchase list offers for picking.
 */
package app.ticket2;

/**
 * What the purchase list is picking purchases for: SUGGESTIONS also lists expired purchases;
 * DELETE lists the purchases that may be removed (no valid or not-yet-valid ones).
 */
public enum PickAction {
    SUGGESTIONS,
    DELETE
}
