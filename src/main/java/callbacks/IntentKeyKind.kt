/*
 * Two sources of a phone-number registration, with no data attached.
 */
package callbacks

/**
 * Groups the phone-registration sources: a first registration, or a change or restore of the
 * number already known.
 */
enum class IntentKeyKind {
    REGISTRATION,
    PHONE_NUMBER,
}
