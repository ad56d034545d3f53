package app.mapping;

/**
 * A row holder that shows whether its place is selected in the my-places delete mode
 * (app.myplace2.MyPlaceViewHolder); the adapter delegate calls these when it binds a row.
 */
public interface SelectableHolder {
    /** Shows the row as selected and announces the place name. */
    void showSelectedState(String placeName);

    /** Shows the row as not selected and announces the place name. */
    void showDeselectedState(String placeName);
}
