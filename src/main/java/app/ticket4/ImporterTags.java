/*
 * Holds one constant log tag; instances cannot be created.
 */
package app.ticket4;

/** The log tag of the stop import. */
public final class ImporterTags {
    public static final String TAG = "StopImporter";

    private ImporterTags() {
    }
}
