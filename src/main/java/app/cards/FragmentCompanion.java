package app.cards;

/**
 * The location lists' row listener type as the adapters and the row click listener hold it
 * (callbacks.LocationItemListener, e.g. the picker's PickLocationCallback, extends it).
 */
public interface FragmentCompanion {
}
