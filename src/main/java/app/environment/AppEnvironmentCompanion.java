/*
 * Gives instance-method access to AppEnvironment's static state: getCurrent reads the static
 * current field, and init forwards the context to AppEnvironment.init.
 */
package app.environment;

import android.content.Context;

import app.common.AppEnvironment;

/**
 * The companion of AppEnvironment: callers touch it to make sure the environment is set up.
 */
public final class AppEnvironmentCompanion {

    public AppEnvironment getCurrent() {
        return AppEnvironment.current;
    }

    public void init(Context context) {
        AppEnvironment.init(context);
    }
}
