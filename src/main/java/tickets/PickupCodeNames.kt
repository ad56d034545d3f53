package tickets

/** Where a purchase was started (app.pickup2.PurchaseSource). */
typealias PurchaseSource = app.pickup2.PurchaseSource

/** Sends receipts for purchases to an e-mail address (POST v2/receipt). */
typealias ReceiptSender = receipt.ReceiptSender
