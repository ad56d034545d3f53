package app.mapping;

import no.calvadex.mobile.reise.model.entur.MyPlace;

/**
 * A place entry whose selection can be toggled or cleared.
 */
public interface SelectableItem {
    void clear();

    MyPlace getPlace();

    boolean isSelected();

    void setSelected(boolean selected);

    /** The saved place of the row (travel-planner rows; callers write it as myPlace). */
    MyPlace getMyPlace();

    /** Drops the row's selection. */
    void clearSelection();

    /** Whether the row can be selected (true while the delete mode is open). */
    void setSelectable(boolean selectable);
}
