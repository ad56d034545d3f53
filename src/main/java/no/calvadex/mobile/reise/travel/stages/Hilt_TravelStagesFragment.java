/*
 * Base class that gives the travel stages fragment a Hilt context and fills in its dependencies.
 * On attach it wraps the host context once, then injects the API client and the store from the
 * application component. The same wrapped context is returned by getContext and used to clone the
 * layout inflater, so views inflated by the fragment see the same component.
 */
package no.calvadex.mobile.reise.travel.stages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.di.ScreenComponent;
import app.di.ApplicationComponent;

import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

public abstract class Hilt_TravelStagesFragment extends FragmentControllerBase {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_TravelStagesFragment() {}

  public Hilt_TravelStagesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // When there is no host context and the context fix is active, null is returned instead of a
    // wrapper built on a missing context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper is built only once and later attaches reuse it, which is why the Activity
      // overload checks that the host is unchanged.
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
    ContextWrapper wrappedActivity = componentContext;
    // A wrapper left from an earlier attach must belong to the same activity, or the state check
    // throws.
    dagger.hilt.internal.Preconditions.checkState(wrappedActivity == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void inject() {
    // The flag makes injection run only once, even though both onAttach overloads call it.
    if (!injected) {
      injected = true;
      TravelStagesFragmentComponent component = (TravelStagesFragmentComponent) generatedComponent();
      FragmentControllerBase base = (TravelStagesFragment) this;
      ApplicationComponent singletonComponent = ((ScreenComponent) component).applicationComponent;
      base.apollo = ApplicationComponent.createJourneyPlannerApi(singletonComponent);
      base.dataStoreManager = singletonComponent.createTicketRepository();
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
