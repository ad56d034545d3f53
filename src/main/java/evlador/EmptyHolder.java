/*
 * A list item with no fields or behaviour of its own.
 */
package evlador;

import items.ListItem;

public final class EmptyHolder implements ListItem {
}
