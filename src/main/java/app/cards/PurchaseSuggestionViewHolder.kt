package app.cards

/** The holder of the purchases list's suggestion rows (the swipe callback's name for PurchaseViewHolder). */
typealias PurchaseSuggestionViewHolder = PurchaseViewHolder
