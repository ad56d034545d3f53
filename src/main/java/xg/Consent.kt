package xg

/** A consent as the R8 hubs name it (p4, session 13). */
typealias Consent = consent.Consent
