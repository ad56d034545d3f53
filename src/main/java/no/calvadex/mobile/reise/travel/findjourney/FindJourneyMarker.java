/*
 * Empty final class with no members, state or behaviour.
 */
package no.calvadex.mobile.reise.travel.findjourney;

public final class FindJourneyMarker {}
