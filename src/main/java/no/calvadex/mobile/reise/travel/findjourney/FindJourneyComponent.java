/*
 * Empty interface that Hilt_FindJourneyFragment.inject() casts its component to.
 */
package no.calvadex.mobile.reise.travel.findjourney;

public interface FindJourneyComponent {}
