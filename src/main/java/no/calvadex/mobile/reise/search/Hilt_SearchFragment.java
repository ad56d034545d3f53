/*
 * Hilt-style base for the search fragment. It wraps the host context in a component context and
 * fills SearchFragment's dependencies from the application component. Both onAttach variants build
 * the wrapper first and then inject, and the injected flag stops a second attach from injecting
 * again. getContext returns the wrapper rather than the raw host context. Layout inflaters are
 * cloned onto a wrapper, so inflated views see the same component.
 */
package no.calvadex.mobile.reise.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import common.Checks;

import app.di.ApplicationComponent;
import app.di.ScreenComponent;

import java.util.Objects;

import dagger.Lazy;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import app.place.mapping.DatabaseHolder;

import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

import dagger.internal.Provider;

import dagger.internal.DoubleCheck;

public abstract class Hilt_SearchFragment extends FragmentControllerBase {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  private boolean injected = false;

  public Hilt_SearchFragment() {
  }

  public Hilt_SearchFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * Built once only; later attaches reuse the first wrapper, which is why onAttach(Activity)
   * checks that the activity has not changed.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = Checks.isContextFixNeeded(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null unless the fix flag is set. With the flag set, it returns
    // the wrapper built earlier.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public void inject() {
    if (!this.injected) {
      this.injected = true;
      SearchFragmentComponent searchFragmentComponent = (SearchFragmentComponent) generatedComponent();
      SearchFragment searchFragment = (SearchFragment) this;
      ScreenComponent screenComponent = (ScreenComponent) searchFragmentComponent;

      ApplicationComponent applicationComponent = screenComponent.applicationComponent;
      // The dependencies are written straight into the fragment's fields, so the fragment cannot
      // rely on them before it is attached.
      searchFragment.apollo = ApplicationComponent.createJourneyPlannerApi(applicationComponent);
      searchFragment.dataStoreManager = applicationComponent.createTicketRepository();
      Provider databaseProvider = applicationComponent.databaseProvider;
      // A provider that is already Lazy is reused as it is; otherwise DoubleCheck wraps it, so the
      // database is created on the first get and then kept.
      searchFragment.db = databaseProvider instanceof Lazy
          ? (Lazy) databaseProvider
          : DoubleCheck.lazy(Objects.requireNonNull(databaseProvider));
      SearchApiImpl searchApiImpl = new SearchApiImpl(applicationComponent.createEnturSearchClient());
      applicationComponent.createEnturSearchClient();
      searchFragment.enturApi = searchApiImpl;
      // recentPlaces takes the database straight from the provider instead of going through the
      // lazy db field.
      searchFragment.recentPlaces = new DatabaseHolder(applicationComponent.databaseProvider.get());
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
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // Throws if the fragment is attached again to a different activity than the one its wrapper
    // was built for.
    Checks.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
