/*
 * Empty ListItem implementation that declares no fields or methods.
 */
package app.infomessage;

import items.ListItem;

public final class MarkerItem implements ListItem {
}
