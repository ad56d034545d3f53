/*
 * Holds only a constant log tag; the private constructor rules out instances.
 */
package app.remote;

/** Log tag of the backend requests (as RouteLog.tag). */
public final class RemoteRequests {
    public static final String TAG = "RemoteRequests";

    private RemoteRequests() {
    }
}
