/*
 * A data-free marker item whose type alone selects the my-places header row.
 */
package app.myplaces.ui;

import items.ListItem;

public final class MyPlacesHeaderItem implements ListItem {
    public MyPlacesHeaderItem() {
    }
}
