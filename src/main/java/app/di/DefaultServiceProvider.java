/*
 * Builds a new RetainedLifecycleImpl on each get; SingletonComponent caches it through
 * DoubleCheck.
 */
package app.di;

public final class DefaultServiceProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
