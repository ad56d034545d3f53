package xg

/** A consent as the R8 hubs name it. */
typealias Consent = consent.Consent
