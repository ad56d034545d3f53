/*
 * A static forwarder to ContextCompat.checkSelfPermission; it returns
 * PackageManager.PERMISSION_DENIED (-1) when the permission is not held, and the class has no
 * instances.
 */
package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission check under the name LocationFragment imports (ContextCompat.checkSelfPermission). */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) when the app holds the permission. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
