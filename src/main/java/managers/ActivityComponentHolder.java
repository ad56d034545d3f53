/*
 * Adds no behaviour to Hilt's manager: it passes the activity up and also types the class as the
 * app's ComponentManager.
 */
package managers;

import android.app.Activity;

import components.ComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/** Hilt's ActivityComponentManager under the name Hilt_SearchActivity uses: builds the activity component on first use. */
public class ActivityComponentHolder extends ActivityComponentManager implements ComponentManager {
    public ActivityComponentHolder(Activity activity) {
        super(activity);
    }
}
