package no.calvadex.mobile.reise.travel.stages;

/**
 * Component type that [TravelStagesFragment] is injected from.
 */
public interface TravelStagesFragmentComponent {
}
