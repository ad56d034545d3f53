/*
 * Finds inject() by name at run time, so the activity needs only a public no-argument inject
 * method; index appears only in the error message.
 */
package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.lang.reflect.InvocationTargetException;

/**
 * The context listener each Hilt activity base registers in its constructor: once the context is
 * available it runs the activity's one-time inject(). index tells the activities apart.
 */
public class ActivityContextListener implements OnContextAvailableListener {
    public final Object activity;
    public final int index;

    public ActivityContextListener(Object activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onContextAvailable(Context context) {
        try {
            // getMethod finds public methods only, inherited ones included.
            activity.getClass().getMethod("inject").invoke(activity);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No inject() on " + activity.getClass().getName() + " (" + index + ")", e);
        }
    }
}
