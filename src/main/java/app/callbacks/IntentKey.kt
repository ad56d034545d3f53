/*
 * Each source constant is paired with the IntentKeyKind of the registration path it belongs to.
 * The instance and companion methods all return the same extra name, PhoneRegistrationSource,
 * under whichever name the caller uses.
 */
package app.callbacks

import callbacks.IntentKeyKind

/**
 * Where the phone-registration flow was started from. It travels between the screens as its enum
 * name under [extraKey] and is logged (lower-cased) with the registration events; MODE names the
 * extra that carries the enter-number screen's mode.
 */
enum class IntentKey(val kind: IntentKeyKind) {
    /**
     * Sources travel as enum names, so renaming a constant changes what is written into intents
     * and logs.
     */
    UNKNOWN(IntentKeyKind.REGISTRATION),
    TICKET_VIEW(IntentKeyKind.REGISTRATION),
    SETTINGS_PAGE(IntentKeyKind.PHONE_NUMBER),
    RESTORE_SUMMARY(IntentKeyKind.REGISTRATION),
    MIGRATION_DONE_INFO(IntentKeyKind.REGISTRATION),
    RESTORE_TYPE(IntentKeyKind.PHONE_NUMBER),
    MODE(IntentKeyKind.PHONE_NUMBER);

    /** The intent extra name this key is stored under. */
    fun extraName(): String = extraKey

    companion object {
        val extraKey: String = "PhoneRegistrationSource"

        fun extraName(): String = extraKey

        /** The same name, as DeferredAction kind 5 reads it. */
        fun extraKey(): String = extraKey
    }
}
