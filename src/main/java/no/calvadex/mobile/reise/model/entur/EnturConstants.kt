package no.calvadex.mobile.reise.model.entur

/**
 * Holds shared Entur identifiers.
 */
object EnturConstants {
    /** Authority identifier of the airport train operator. */
    const val AIRPORT_TRAIN_AUTHORITY_ID = "FLT:Authority:FLT"
}
