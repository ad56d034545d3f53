package no.calvadex.mobile.reise.travel.results;

/**
 * Component type that {@link Hilt_TravelResultsFragment} is injected from.
 */
public interface TravelResultsFragmentComponent {
}
