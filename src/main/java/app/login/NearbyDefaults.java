/*
 * Invalid is a compile-time constant, so its value is inlined into callers.
 */
package app.login;

/** Defaults of the nearby departures list: Invalid is "no position" (RecyclerView.NO_POSITION). */
public final class NearbyDefaults {
    public static final int Invalid = -1;

    private NearbyDefaults() {
    }
}
