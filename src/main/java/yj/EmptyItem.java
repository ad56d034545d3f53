/*
 * Marker ListItem with no fields or methods of its own.
 */
package yj;

import items.ListItem;

public final class EmptyItem implements ListItem {
}
