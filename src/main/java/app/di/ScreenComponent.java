/*
 * Fragment-scoped component built with the activity's AppComponent; it keeps that parent and the
 * application component, and one instance serves each listed fragment injector interface.
 */
package app.di;

import no.calvadex.mobile.reise.travel.stages.TravelStagesFragmentComponent;

public final class ScreenComponent implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, app.fragment.controller.ControllerFragmentComponent, app.fragment.controller.ControllerDialogComponent, no.calvadex.mobile.reise.map.MapFragmentComponent, no.calvadex.mobile.reise.search.SearchFragmentComponent, no.calvadex.mobile.reise.travel.findjourney.FindJourneyFragmentComponent, no.calvadex.mobile.reise.travel.results.TravelResultsFragmentComponent, TravelStagesFragmentComponent {
    public ScreenComponent(ApplicationComponent applicationComponent, SingletonComponent singletonComponent, AppComponent appComponent) {
        this.applicationComponent = applicationComponent;
        this.component = appComponent;
    }

    public final ApplicationComponent applicationComponent;

    @Override
    public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return component.createViewModelFactory();
    }
    public final AppComponent component;
}
