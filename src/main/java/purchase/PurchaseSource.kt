package purchase

/** Where a purchase was started from (the renew screen's name for app.pickup2.PurchaseSource). */
typealias PurchaseSource = app.pickup2.PurchaseSource
