/*
 * Stateless PlaceListItem; instances carry no data, so only their type distinguishes them.
 */
package app.place.selection;

public final class PlaceListFooterItem implements PlaceListItem {
}
