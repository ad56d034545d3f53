package no.calvadex.mobile.reise.travel.findjourney;

/**
 * Hilt entry-point interface of one injected class; the generated component (app/di) implements it.
 */
public interface FindJourneyFragmentComponent extends FindJourneyComponent {
}
