/*
 * Fragment base that connects to Hilt. It creates a component manager lazily, wraps the fragment's
 * context so that getContext and the layout inflater serve Hilt's wrapped context, and runs
 * injection once on the first onAttach. initializeComponentContext needs the superclass to have a
 * context already, which both onAttach overloads ensure by calling it after super.onAttach.
 */
package app.fragment.controller;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;
import java.util.Set;

import app.di.ScreenComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import no.calvadex.mobile.activity.fragment.BaseSnackbarFragment;

public abstract class HiltBaseFragment extends BaseSnackbarFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Set from Hilt's getContext fix flag; when true, getContext keeps returning the wrapper even
     * after the superclass context is gone.
     */
    public boolean contextReady;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();

    /**
     * Both onAttach overloads can run for one attach; this flag keeps injection to a single run.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when the fragment is detached and the fix flag is off; otherwise the
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, Objects.requireNonNull(superFactory));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Built once from the first attached context; later attaches reuse it, which the check in
        // onAttach(Activity) relies on.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails when the fragment is attached again to another activity, since the cached wrapper
        // still points at the first one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Object barrierHolder = generatedComponent();
            ((ControllerActivity) this).dataStoreManager =
                    ((ScreenComponent) barrierHolder).applicationComponent.getDataStoreManager();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Object barrierHolder = generatedComponent();
            ((ControllerActivity) this).dataStoreManager =
                    ((ScreenComponent) barrierHolder).applicationComponent.getDataStoreManager();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Make sure that the cloned LayoutInflater uses the ContextWrapper.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone receive the Hilt wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
