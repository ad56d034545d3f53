/*
 * Four reasons for opening the new-password screen, passed by name under one shared extra key.
 */
package no.calvadex.mobile.activity.fragment

/**
 * Why the new-password screen is opened: a first password (primary or secondary flow), a reset
 * after the password was blocked, or purchases denied until a password is made.
 */
enum class NewPasswordMode {
    NEW_PASSWORD_PRIMARY,
    NEW_PASSWORD_SECONDARY,
    RESET_PASSWORD,
    NO_PASSWORD_SALES_DENIED;

    /**
     * The key is the enum's qualified class name, used by both the writer and the reader.
     */
    companion object {
        /** The intent extra / argument that holds the mode's name. */
        val extraKey: String = NewPasswordMode::class.java.name
    }
}
