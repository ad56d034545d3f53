/*
 * Adds Hilt injection to a screen fragment. The first host context is wrapped in a component-aware
 * ContextWrapper that getContext and generatedComponent then reuse. A FragmentComponentManager is
 * created lazily, once per fragment. Both onAttach overloads build the wrapper and call inject,
 * which reads the ScreenComponent and fills two fields of FragmentControllerBase. The layout
 * inflater and the default ViewModel factory are routed through the same component.
 */
package no.calvadex.mobile.controller.fragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import app.di.ApplicationComponent;
import app.di.ScreenComponent;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Objects;
import java.util.Set;



import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_FragmentControllerBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read from the host context when the wrapper is first built. While it is false, getContext
     * returns null after the fragment loses its host instead of returning the cached wrapper.
     */
    private boolean disableGetContextFix;
    /**
     * Set before the fields are written, so the second inject call made during attachment does
     * nothing.
     */
    private boolean injected = false;

    public Hilt_FragmentControllerBase(int layoutResID) {
        super(layoutResID);
    }

    /**
     * Runs only while componentContext is null, so the wrapper and the flag always reflect the
     * first host context seen.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment with the fix enabled, meaning the flag is false, reports no context.
        // Otherwise the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The superclass factory must be non-null; it is wrapped so that ViewModels for this
        // fragment are created through Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, Objects.requireNonNull(defaultFactory));
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            Object component = generatedComponent();
            // The casts require this object to be a FragmentControllerBase and its component to be
            // a ScreenComponent; either mismatch throws ClassCastException.
            FragmentControllerBase base = (FragmentControllerBase) this;
            ScreenComponent screenComponent = (ScreenComponent) component;
            ApplicationComponent applicationComponent = screenComponent.applicationComponent;
            base.apollo = ApplicationComponent.createJourneyPlannerApi(applicationComponent);
            base.dataStoreManager = applicationComponent.createTicketRepository();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // This is double-checked locking on a volatile field. The unlocked read avoids the lock
        // once the manager exists, and the second check inside the lock stops two threads from
        // each building one.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }

        return this.componentManager;
    }


    public Hilt_FragmentControllerBase() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Reattaching to a different activity fails here, because the cached wrapper would still
        // point at the first activity. A first attach passes, and so does an attach to the same
        // activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }


}
