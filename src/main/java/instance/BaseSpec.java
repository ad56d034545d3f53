/*
 * Supplies the crash-report user identifier by reading the backed-up instance id and turning a
 * missing one into an empty string.
 */
package instance;

import android.content.Context;

/**
 * The identifier the app reports as its user in crash reports: its backend instance id.
 */
public final class BaseSpec {
    private BaseSpec() {
    }

    /** The instance id, or "" before the app has registered with the backend. */
    public static String getUserIdentifier(Context context) {
        String instanceId = BackupSupport.getOwnInstanceId(context);
        // "" stands in for null, so reporters always get a string.
        return instanceId == null ? "" : instanceId;
    }
}
