/*
 * Supplies Hilt-style injection for the travel results fragment on top of FragmentControllerBase.
 * Either onAttach overload first builds a component context wrapper around the host context and
 * then runs inject. inject fills the base class's apollo and dataStoreManager fields from the
 * application component, which it reaches through the fragment component. getContext and
 * onGetLayoutInflater hand out the wrapped context instead of the raw host context.
 */
package no.calvadex.mobile.reise.travel.results;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.ApplicationComponent;
import app.di.ScreenComponent;

import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

public abstract class Hilt_TravelResultsFragment extends FragmentControllerBase {

    /**
     * Built from the first non-null host context and never cleared in this class.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is built; when true, getContext keeps returning
     * the wrapper even after the host context is gone.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    public Hilt_TravelResultsFragment() {
    }

    public Hilt_TravelResultsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // While detached this returns null, as a plain fragment does, unless the fix has been
        // disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        // Runs only with a non-null host context: getContext returns early while
        // disableGetContextFix is still false, and it stays false until the wrapper exists.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity, because the wrapper built for the first host
        // would otherwise be reused.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void inject() {
        // Both onAttach overloads call inject, so the flag keeps the dependencies from being
        // assigned twice.
        if (!injected) {
            injected = true;
            TravelResultsFragmentComponent component = (TravelResultsFragmentComponent) generatedComponent();
            FragmentControllerBase base = (TravelResultsFragment) this;
            // The fragment component is cast to ScreenComponent to reach the application component
            // that both dependencies come from.
            ApplicationComponent singletonComponent = ((ScreenComponent) component).applicationComponent;
            // apollo comes from a static factory on ApplicationComponent, while dataStoreManager
            // comes from an instance method on the same component.
            base.apollo = ApplicationComponent.createJourneyPlannerApi(singletonComponent);
            base.dataStoreManager = singletonComponent.createTicketRepository();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a wrapper gives views inflated by this fragment the Hilt-aware
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
