/*
 * Enum constants are Serializable, so the mode travels as an intent extra.
 */
package no.calvadex.mobile.activity.fragment

/** What the location picker picks: a stop or a zone (passed as the serializable "m" extra). */
enum class PickLocationMode {
    STOP,
    ZONE
}
