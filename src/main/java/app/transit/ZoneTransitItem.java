/*
 * Marker subtype of TransitItem that declares no members of its own.
 */
package app.transit;

public interface ZoneTransitItem extends TransitItem {
}
