package app.fragment.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;
import java.util.Set;

import app.di.ScreenComponent;
import common.Utils;
import component.HiltManagerProvider;
import factory.KeyedViewModelFactory;
import factory.ViewModelFactoryEntryPoint;
import inject.ComponentContextWrapper;
import inject.ComponentManager;
import store.FactoryHolder;
import viewmodel.ViewModelComponentBuilder;

import no.calvadex.mobile.activity.fragment.BaseFragment;

/**
 * Hilt-style fragment base: wraps the context for injection and injects at most once per instance.
 */
public abstract class HiltBaseFragment extends BaseFragment implements HiltManagerProvider {
    public ComponentContextWrapper componentContext;
    public boolean contextReady;
    public volatile ComponentManager componentManager;
    public final Object lock = new Object();

    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null before attach, but keeps the wrapper once the context was marked ready.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        FactoryHolder entryPoint =
                ((ScreenComponent) (ViewModelFactoryEntryPoint) Utils.getEntryPoint(
                        ViewModelFactoryEntryPoint.class, this))
                        .viewModelFactories.provide();
        return new KeyedViewModelFactory((Set) entryPoint.keys, Objects.requireNonNull(superFactory), (ViewModelComponentBuilder) entryPoint.builder);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation; componentManager is volatile so other threads never see a
        // half-built one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            // contextReady is computed only alongside the first wrapper, so getContext keeps
            // answering after detach only if the base context was ready then.
            contextReady = Utils.isContextReady(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContext = this.componentContext;
        // Re-attaching to a different activity is rejected, because the cached wrapper would still
        // point at the old one.
        Utils.checkState(
                componentContext == null || ComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        // Both onAttach overloads can run, and the injected flag keeps injection from happening
        // twice.
        if (!injected) {
            injected = true;
            MyPlaceViewHolder barrierHolder = (MyPlaceViewHolder) generatedComponent();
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
            MyPlaceViewHolder barrierHolder = (MyPlaceViewHolder) generatedComponent();
            ((ControllerActivity) this).dataStoreManager =
                    ((ScreenComponent) barrierHolder).applicationComponent.getDataStoreManager();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Make sure that the cloned LayoutInflater uses the ContextWrapper.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater gives inflated views the component context as well.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }
}
