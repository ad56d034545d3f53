package no.calvadex.mobile.controller.fragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import c6.e_2;

import app.di.ApplicationComponent;
import app.di.ScreenComponent;

import ib.b_2;

import injection.FragmentControllerComponent;

import java.util.Objects;
import java.util.Set;

import jb.a_2;

import kb.f_2;

import lb.j_2;
import lb.m_2;

import nb.c_2;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_FragmentControllerBase extends BaseScreenFragment implements c_2 {
    private ContextWrapper componentContext;
    private volatile j_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_FragmentControllerBase(int layoutResID) {
        super(layoutResID);
    }

    /**
     * This runs only once per fragment instance. Later calls keep the first wrapper and the first
     * value of disableGetContextFix.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new m_2(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public nb.b_2 componentManager() {
        return getComponentManager();
    }

    public j_2 createComponentManager() {
        return new j_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A null is returned while the fragment is detached, unless the flag read at first
        // initialization turned this off. In that case the wrapper built on an earlier attach is
        // still handed out.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // requireNonNull makes a missing default factory fail here instead of inside the wrapping
        // factory.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        e_2 factoryDependencies = ((ScreenComponent) b_2.G0(kb.b_2.class, this)).activityComponent.viewModelFactoryDependencies();
        return new f_2((Set) factoryDependencies.a, Objects.requireNonNull(defaultFactory), (a_2) factoryDependencies.b);
    }

    /**
     * The injected flag makes repeated attaches a no-op, so both onAttach overloads can call this
     * safely.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            FragmentControllerComponent component = (FragmentControllerComponent) generatedComponent();
            FragmentControllerBase base = (FragmentControllerBase) this;
            ScreenComponent screenComponent = (ScreenComponent) component;
            ApplicationComponent applicationComponent = screenComponent.applicationComponent;
            base.apollo = ApplicationComponent.createJourneyPlannerApi(applicationComponent);
            base.dataStoreManager = applicationComponent.createTicketRepository();
        }
    }

    @Override
    public void onAttach(Context context) {
        // super must run first. super.getContext() is null until the fragment is attached, and the
        // wrapper is built from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper of itself and this fragment, so views inflated
        // through it receive the wrapped context rather than the plain one.
        return result.cloneInContext(new m_2(result, this));
    }

    /**
     * Double-checked locking. The volatile field lets readers skip the lock once it is set, and
     * the lock makes sure createComponentManager runs at most once.
     */
    public final j_2 getComponentManager() {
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
        // A second attach is allowed only when the context wrapper is still null or wraps this
        // same activity. Attaching to a different activity fails this check.
        Preconditions.checkState(componentContext == null || j_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }


}
