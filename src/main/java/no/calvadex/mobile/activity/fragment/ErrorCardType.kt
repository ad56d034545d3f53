/*
 * The location-permission states the city bike error card can be in.
 */
package no.calvadex.mobile.activity.fragment

/**
 * Which location problem the city bike screen's error card shows, and so what its button does:
 * open the location settings (DISABLED), ask again (DENIED) or open the app's settings page.
 */
enum class ErrorCardType {
    DISABLED,
    DENIED,
    /**
     * Location was refused with do-not-ask-again, so only the app's settings page can still grant
     * it.
     */
    DENIED_DO_NOT_ASK_AGAIN
}
