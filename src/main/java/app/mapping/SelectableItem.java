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
}
