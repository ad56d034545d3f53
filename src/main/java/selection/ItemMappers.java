/*
 * Two static functions for the delete mode's mapping; each casts its argument and throws
 * ClassCastException on any other type, e.g. toValue given a bare row.
 */
package selection;

import app.mapping.SelectableItem;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;

/**
 * The two mappers of the travel tab's delete mode (app.ui.actions.ModeAwareCallback): an indexed row to
 * its row, and a selected row to its saved place.
 */
public final class ItemMappers {
    /**
     * Unwraps the row from its index pair.
     */
    public static final Function1<Object, Object> toValue = indexed -> ((IndexedValue) indexed).getValue();
    public static final Function1<Object, Object> toModel = item -> ((SelectableItem) item).getMyPlace();

    private ItemMappers() {
    }
}
