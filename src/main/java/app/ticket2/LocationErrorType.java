/*
 * Each location failure carries its preference key and the resource ids of the panel's title,
 * message and buttons, so showing an error only means reading the constant.
 */
package app.ticket2;

import no.fylkestrafikk.tromsbillett.R;

/**
 * Why no location could be had: location off, Play services missing, permission denied (once or
 * for good), or a failed load.
 */
public enum LocationErrorType {
    DISABLED("disabled", R.string.location_disabled_title, R.string.location_error_disabled_message, R.string.settings),
    PLAY_UNAVAILABLE("playUnavailable", R.string.location_missing_play_title, R.string.location_error_play_message, R.string.settings),
    /**
     * DENIED's main action uses the positive-button text. The never-ask-again case below has the
     * same title and message, but its action text is settings.
     */
    DENIED("denied", R.string.location_denied_title, R.string.location_error_denied_message, R.string.location_denied_posBtn),
    DENIED_NO_NOT_ASK_AGAIN("deniedNoAskAgain", R.string.location_denied_title, R.string.location_error_denied_message, R.string.settings),
    EXCEPTION("exception", R.string.no_location_available_error_header, R.string.no_location_available_error_body, R.string.location_error_try_again);

    /** Names the error's "never ask again" preference (LocationProvider.NeverAskAgain.<key>). */
    public final String key;
    /** The location panel's texts for this error; the secondary action turns the panel off for it. */
    public final int titleRes;
    public final int messageRes;
    public final int actionTextRes;
    /**
     * Every constant gets the same secondary action text, set by this initializer instead of the
     * constructor.
     */
    public final int secondaryActionTextRes = R.string.do_not_show_again;

    LocationErrorType(String key, int titleRes, int messageRes, int actionTextRes) {
        this.key = key;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.actionTextRes = actionTextRes;
    }
}
