package app.ticket2;

/**
 * Why no location could be had: location off, Play services missing, permission denied (once or
 * for good), or a failed load.
 */
public enum LocationErrorType {
    DISABLED,
    PLAY_UNAVAILABLE,
    DENIED,
    DENIED_NO_NOT_ASK_AGAIN,
    EXCEPTION
}
