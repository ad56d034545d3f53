package no.calvadex.mobile.reise.travel.results;

/**
 * Component type that {@link Hilt_TravelResultsActivity} is injected from.
 */
public interface TravelResultsComponent {
}
