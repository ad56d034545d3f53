/*
 * Type that Hilt_FindJourneyActivity.inject casts the generated component to.
 */
package no.calvadex.mobile.reise.main;

public interface FindJourneyComponent {
}
