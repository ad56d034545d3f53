/*
 * Supplies Hilt's builder interfaces for each level of the component tree. Each builder keeps the
 * parent components it was created with, and build() constructs the child component from them. The
 * seed methods (activity, fragment, view, service, saved-state handle, lifecycle) accept the
 * framework object and return the builder without storing it, so a built component depends only on
 * its parents. The chain runs application to retained to activity to fragment, application to view
 * and to service, and application plus retained to view model.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The builders Hilt's component managers ask the components for (what Dagger generates as the
 * component's nested *CBuilder classes): each one builds the next component down the tree.
 */
public final class ComponentBuilders {
    /**
     * The private constructor means only the nested builders are ever used.
     */
    private ComponentBuilders() {
    }

    /** Application component -> activity-retained component (SingletonComponent). */
    public static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
        /**
         * This is the root that every retained component from this builder is built on.
         */
        private final ApplicationComponent applicationComponent;

        public RetainedBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // The holder is not kept; the retained component is built from the application
            // component alone.
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Each call creates a new SingletonComponent, so two build() calls give two separate
            // retained components.
            return new SingletonComponent(applicationComponent);
        }
    }

    /** Activity-retained component -> activity component (AppComponent). */
    public static final class ActivityBuilder implements ActivityComponentBuilder {
        private final ApplicationComponent applicationComponent;
        /**
         * This is passed to the activity component together with the root.
         */
        private final SingletonComponent singletonComponent;

        public ActivityBuilder(ApplicationComponent applicationComponent, SingletonComponent singletonComponent) {
            this.applicationComponent = applicationComponent;
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // The activity is not stored, so every component from this builder sits over the same
            // two parents.
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Each call creates a new AppComponent.
            return new AppComponent(applicationComponent, singletonComponent);
        }
    }

    /** Activity component -> fragment component (ScreenComponent). */
    public static final class FragmentBuilder implements FragmentComponentBuilder {
        /**
         * The fragment component's other parents are read from this activity component's fields
         * when build() runs.
         */
        private final AppComponent appComponent;

        public FragmentBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Passes the root, the retained component and the activity component itself, so the
            // fragment component holds all three levels.
            return new ScreenComponent(appComponent.applicationComponent, appComponent.singletonComponent, appComponent);
        }
    }

    /** Activity component -> view component (ServiceComponent: card, provider and widget views). */
    public static final class ViewBuilder implements ViewComponentBuilder {
        /**
         * This is the only parent a view component receives.
         */
        private final ApplicationComponent applicationComponent;

        public ViewBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ViewComponentBuilder view(View view) {
            // The view is not stored, so every view from this builder gets a component over the
            // same root.
            return this;
        }

        @Override
        public ViewComponent build() {
            // The name is fully qualified because ServiceComponent alone refers to the imported
            // Hilt interface in this file.
            return new app.di.ServiceComponent(applicationComponent);
        }
    }

    /** Application component -> service component (FeatureComponent). */
    public static final class ServiceBuilder implements ServiceComponentBuilder {
        private final ApplicationComponent applicationComponent;

        public ServiceBuilder(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // The service is not stored; the component is built from the root alone.
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Returns Hilt's ServiceComponent type, with FeatureComponent as the object actually
            // created.
            return new FeatureComponent(applicationComponent);
        }
    }

    /** Activity-retained component -> view-model component. */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
        /**
         * Unlike the other builders, these fields are public and mutable, and the no-argument
         * constructor leaves them null. build() passes them on as they stand when it is called.
         */
        public ApplicationComponent applicationComponent;
        public SingletonComponent singletonComponent;

        public ViewModelBuilder() {
        }

        public ViewModelBuilder(ApplicationComponent applicationComponent, SingletonComponent singletonComponent) {
            this.applicationComponent = applicationComponent;
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // The handle is not kept.
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // The lifecycle is not kept either, so build() depends only on the two parent fields.
            return this;
        }

        /**
         * The return type is qualified because ViewModelComponent unqualified resolves to this
         * package's class, which is what build() creates.
         */
        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            return new ViewModelComponent(applicationComponent, singletonComponent);
        }
    }
}
