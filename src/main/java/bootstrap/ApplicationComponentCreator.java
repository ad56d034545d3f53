/*
 * Supplies the application-wide dependency component, built around the Application, which serves
 * as its context.
 */
package bootstrap;

import android.app.Application;

import app.di.ApplicationComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application's root component on first use (Hilt's ComponentSupplier for the
 * application's ApplicationComponentManager).
 */
public final class ApplicationComponentCreator implements ComponentSupplier {
    private final Application application;

    public ApplicationComponentCreator(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        // Makes a new component on every call. The holder must keep the first one, because each
        // component owns its own scoped instances.
        return new ApplicationComponent(new ApplicationContextModule(application), null);
    }
}
