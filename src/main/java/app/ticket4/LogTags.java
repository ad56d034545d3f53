/*
 * Holds one constant log tag; instances cannot be created.
 */
package app.ticket4;

/** The log tag of the stop and zone history writes. */
public final class LogTags {
    public static final String TAG = "StopHistory";

    private LogTags() {
    }
}
