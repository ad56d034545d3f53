/*
 * Abstract ListItem subtype with no members of its own.
 */
package app.travel.ui;

import items.ListItem;

public abstract class TravelItem implements ListItem {
}
