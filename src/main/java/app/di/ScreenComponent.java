package app.di;

import no.calvadex.mobile.reise.travel.stages.TravelStagesFragmentComponent;

/**
 * Fragment and dialog level component; it keeps the application component and the activity level
 * AppComponent for the fragment interfaces listed here.
 */
public final class ScreenComponent implements kb.b_2, nb.a_2, app.fragment.controller.ControllerFragmentComponent, app.fragment.controller.ControllerDialogComponent, no.calvadex.mobile.reise.map.MapFragmentComponent, no.calvadex.mobile.reise.search.SearchFragmentComponent, no.calvadex.mobile.reise.travel.findjourney.FindJourneyFragmentComponent, no.calvadex.mobile.reise.travel.results.TravelResultsFragmentComponent, TravelStagesFragmentComponent {
    /**
     * The singleton component is accepted but not stored.
     */
    public ScreenComponent(ApplicationComponent applicationComponent, SingletonComponent singletonComponent, AppComponent appComponent) {
        this.applicationComponent = applicationComponent;
        this.component = appComponent;
    }

    public final ApplicationComponent applicationComponent;
    public final AppComponent component;
}
