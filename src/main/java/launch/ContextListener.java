/*
 * Adds nothing of its own: the activity and its index go straight to the shared listener's
 * constructor.
 */
package launch;

import listeners.ActivityContextListener;

/** The name Hilt_SearchActivity gives the context listener that runs its inject(); the same as {@link ActivityContextListener}. */
public final class ContextListener extends ActivityContextListener {
    public ContextListener(Object activity, int index) {
        super(activity, index);
    }
}
