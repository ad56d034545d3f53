package app.transit;

/**
 * Holds SelectableStop's class name for use as a key or tag.
 */
public final class SelectableStopCompanion {
    public static final SelectableStopCompanion INSTANCE = new SelectableStopCompanion();
    public static final String CLASS_NAME = SelectableStop.class.getName();

    /** SelectableStop's class name, the bundle key of a ticket's locations. */
    public String className() {
        return CLASS_NAME;
    }
}
