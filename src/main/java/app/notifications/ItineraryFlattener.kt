package app.notifications

/** The saved-cards controller under the name PaymentRefViewLookup gives its owner. */
typealias ItineraryFlattener = PaymentAgreementFragmentHandler
