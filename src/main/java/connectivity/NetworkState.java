/*
 * A static forwarder to util.LocationUtils.isOnline, giving callers a connectivity check that
 * needs no instance and keeps no state.
 */
package connectivity;

import android.content.Context;

/** The network check the card form's web client names (the device's connection, as util.LocationUtils gives it). */
public final class NetworkState {
    private NetworkState() {
    }

    public static boolean isOnline(Context context) {
        return util.LocationUtils.isOnline(context);
    }
}
