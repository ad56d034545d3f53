/*
 * A singleton whose only method returns a fixed event name; callers reach it through INSTANCE.
 */
package app.login;

/** Names of the logged backend events; the city bike URL is logged as one. */
public final class EventNames {
    public static final EventNames INSTANCE = new EventNames();

    private EventNames() {
    }

    /** The event under which the built city bike URL is logged. */
    public String eventName() {
        return "getCityBikeUrl";
    }
}
