/*
 * Hilt base for MapFragment. On attach it builds a component-aware context wrapper, then fills the
 * fragment's api, repository and map fields from the application component, once per instance.
 * getContext and the layout inflater both hand out the wrapped context, so views inflated by the
 * fragment see that component.
 */
package no.calvadex.mobile.reise.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

public abstract class Hilt_MapFragment extends FragmentControllerBase {
	private ContextWrapper componentContext;

	private boolean disableGetContextFix;
	/**
	 * Both onAttach overloads can run for one attach, and this flag stops the fields from being
	 * set a second time.
	 */
	private boolean injected;

	public Hilt_MapFragment(int i) {
		super(i);
		injected = false;
	}

	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Before attach, super.getContext() is null, and with the fix enabled null is returned
		// instead of a wrapper around a null context.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		} else {
			initializeComponentContext();
			return componentContext;
		}
	}

	@Override
	public void inject() {
		if (!injected) {
			injected = true;
			MapFragmentComponent component = (MapFragmentComponent) generatedComponent();
			MapFragment fragment = (MapFragment) this;
			// Dependencies come from the application component, reached through the screen
			// component; apollo and apolloClient each get a separate createJourneyPlannerApi call.
			app.di.ApplicationComponent parentComponent = ((app.di.ScreenComponent) component).applicationComponent;
			fragment.apollo = app.di.ApplicationComponent.createJourneyPlannerApi(parentComponent);
			fragment.dataStoreManager = parentComponent.createTicketRepository();
			fragment.mapApi = new MapApiImpl(parentComponent.mapService());
			fragment.apolloClient = app.di.ApplicationComponent.createJourneyPlannerApi(parentComponent);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public Hilt_MapFragment() {
		injected = false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper context = componentContext;
		// A re-attach must target the same activity as the wrapper already built; otherwise
		// checkState throws with the message below.
		dagger.hilt.internal.Preconditions.checkState(
				context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained."
		);
		initializeComponentContext();
		inject();
	}
}
