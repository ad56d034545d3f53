/*
 * The order matters because the ordinal is the view type: TICKET is 0, PICKUP_CODE is 1 and
 * EMPTY_ROW is 2.
 */
package app.cards

/** The receipts list's view types (InvalidPurchasesAdapter.viewTypeAt gives the ordinal). */
enum class FavoriteLinesCallback {
    TICKET,
    PICKUP_CODE,
    EMPTY_ROW,
}
