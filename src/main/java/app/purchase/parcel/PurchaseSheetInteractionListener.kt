package app.purchase.parcel

/** Implemented by the activities that host the purchase sheets (the main screen). */
interface PurchaseSheetInteractionListener
