/*
 * Activity-retained component that builds activity components from itself plus the application
 * component. It owns one ActivityRetainedLifecycle, created lazily and cached by DoubleCheck, so
 * every caller of getActivityRetainedLifecycle gets the same object.
 */
package app.di;

public final class SingletonComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final ApplicationComponent application;
    public final dagger.internal.Provider sharedProvider;
    public final SingletonComponent self;

    public SingletonComponent(ApplicationComponent applicationComponent) {
        this.self = this;
        this.application = applicationComponent;
        this.sharedProvider = dagger.internal.DoubleCheck.provider(new DefaultServiceProvider());
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ComponentBuilders.ActivityBuilder(application, this);
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because DefaultServiceProvider always returns a RetainedLifecycleImpl.
        return (dagger.hilt.android.ActivityRetainedLifecycle) sharedProvider.get();
    }
}
