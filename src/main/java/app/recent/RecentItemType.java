/*
 * Tags each recent entry as a place or a travel.
 */
package app.recent;

/**
 * Which recent list an entry belongs to: recently searched places or recently searched travels.
 */
public enum RecentItemType {
	PLACES,
	TRAVELS
}
