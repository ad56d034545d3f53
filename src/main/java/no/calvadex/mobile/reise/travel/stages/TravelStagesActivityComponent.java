package no.calvadex.mobile.reise.travel.stages;

/**
 * Component type that [TravelStagesActivity] is injected from.
 */
public interface TravelStagesActivityComponent {
}
