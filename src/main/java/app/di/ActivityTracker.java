/*
 * Keeps a live set of activity class names by serving as an Application lifecycle callback: each
 * creation adds the activity's class name and each destruction removes it, while the other five
 * callbacks only null-check their arguments. Because entries are class names, two live instances
 * of one class share one entry, and destroying either removes it.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashSet;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    // Class names of the activities that are currently created and not yet destroyed
    public final LinkedHashSet activityNames = new LinkedHashSet();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // LinkedHashSet keeps insertion order, so iteration lists names oldest-created first;
        // adding a name already present changes nothing.
        this.activityNames.add(activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityNames.remove(activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Here a null bundle throws, while onActivityCreated accepts a null bundle unchecked.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
