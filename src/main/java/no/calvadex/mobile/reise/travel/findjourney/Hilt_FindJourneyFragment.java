/*
 * Base fragment for FindJourneyFragment that connects it to Hilt. On attach, it wraps the host
 * context in a component-aware ContextWrapper, which getContext() then returns. It then calls
 * inject(), which fills apollo, dataStoreManager and db from the application component. Layout
 * inflaters are cloned onto a similar wrapper so that inflated views get a context bound to this
 * fragment. The wrapper is made once and reused, and re-attaching through onAttach(Activity) to a
 * different activity fails a precondition.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import java.util.Objects;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.di.ApplicationComponent;
import app.di.ScreenComponent;

import dagger.hilt.internal.Preconditions;

import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

import dagger.internal.Provider;

import kotlin.jvm.internal.Intrinsics;

public abstract class Hilt_FindJourneyFragment extends FragmentControllerBase {

    /**
     * Created by the first initializeComponentContext call and kept afterwards. It is never reset.
     */
    private ContextWrapper componentContext;
    /**
     * Read together with the wrapper. It decides whether getContext() may still return the wrapper
     * when the superclass has no context.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_FindJourneyFragment(int i) {
        super(i);
    }

    public Hilt_FindJourneyFragment() {}

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the superclass context is null, as after detach, null is returned instead of the
        // cached wrapper, unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater from the superclass is cloned around a wrapper tied to this fragment, so
        // views inflated with it see that wrapper as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException if a wrapper already exists for another activity, as when a
        // retained fragment is attached again.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        // The wrapper is set up before inject(). The injected flag stops a second injection if
        // both onAttach overloads run.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same steps as the Activity overload, but without the same-activity check.
        initializeComponentContext();
        inject();
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements both FindJourneyComponent
            // and ScreenComponent.
            FindJourneyComponent component = (FindJourneyComponent) generatedComponent();
            // Only a FindJourneyFragment can be injected. Any other subclass fails this cast.
            FindJourneyFragment fragment = (FindJourneyFragment) this;
            ApplicationComponent applicationComponent = ((ScreenComponent) component).applicationComponent;
            fragment.apollo = ApplicationComponent.createJourneyPlannerApi(applicationComponent);
            // dataStoreManager comes from createTicketRepository() on the same application
            // component.
            fragment.dataStoreManager = applicationComponent.createTicketRepository();

            // Objects.requireNonNull below throws NullPointerException when this provider is null,
            // leaving db unassigned.
            Provider db = applicationComponent.databaseProvider;
            // Use the handle directly when it already is a Database, otherwise wrap it
            fragment.db = Objects.requireNonNull(db);
        }
    }
}
