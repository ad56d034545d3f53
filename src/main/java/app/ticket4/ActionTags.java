/*
 * Holds one constant log tag; the private constructor blocks instantiation.
 */
package app.ticket4;

/** The log tag of the action-definition import. */
public final class ActionTags {
    public static final String TAG = "ActionDefinitions";

    private ActionTags() {
    }
}
