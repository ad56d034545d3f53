/*
 * Stateless static helpers. Two of them read the device's night mode and connectivity from a
 * Context, and the rest pass their arguments directly to Kotlin runtime checks and to the
 * view-binding child lookup.
 */
package app.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Small checks on the device state that the loaders and map views ask before they work.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * True when the context's configuration is in night (dark) mode.
     */
    public static boolean isDarkMode(Context context) {
        // uiMode packs several fields into one int; the mask keeps only the night bits, so
        // NIGHT_NO and NIGHT_UNDEFINED both give false.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * True when the active network can reach the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the device is treated as offline rather than failing.
        if (manager == null) {
            return false;
        }
        // The capabilities can be null, for example with no active network, and that counts as no
        // internet. NET_CAPABILITY_INTERNET says the network is meant to reach the internet, not
        // that the connection was validated.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    // Kotlin's compiled-in checks (kotlin.ResultKt / kotlin.jvm.internal.Intrinsics and view binding's
    // child lookup) under the name the loaders and bindings call them by.

    public static void throwOnFailure(Object result) {
        // Rethrows the exception held by a failed Result value; any other value passes through
        // unchanged.
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void checkNotNull(Object value) {
        // Throws NullPointerException for a null value.
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Throws for a null value, naming the parameter in the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-tolerant equality: two nulls are equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        // Always throws, naming the lateinit property that was read before it was assigned.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static android.view.View findChildViewById(android.view.View rootView, int id) {
        // Searches the root's children for the id and returns null when none matches.
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
