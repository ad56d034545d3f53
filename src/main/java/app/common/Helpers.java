/*
 * Static helpers that read the installed app's package info; the class has no instances.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Small helpers about the installed app.
 */
public final class Helpers {
    private Helpers() {
    }

    /** The app's version code, or 0 when the package manager cannot tell it. */
    public static long versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 getLongVersionCode is used, which also holds the major version in its
            // upper bits; older systems give the int versionCode, widened to long.
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
