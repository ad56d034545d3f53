/*
 * A subclass with only a constructor; all the work, including the reflective inject() call,
 * happens in ActivityContextListener.
 */
package launch;

import listeners.ActivityContextListener;

/**
 * The name some Hilt activity bases use for the context listener; it is the same listener as
 * {@link ActivityContextListener}.
 */
public final class ContinuationListener extends ActivityContextListener {
    public ContinuationListener(Object activity, int index) {
        super(activity, index);
    }
}
