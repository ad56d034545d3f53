package app.myplaces.ui;

import listitems.ListItem;

/**
 * Marker item with no state; it only selects the header delegate.
 */
public final class MyPlacesHeaderItem implements ListItem {
    public MyPlacesHeaderItem() {
    }
}
