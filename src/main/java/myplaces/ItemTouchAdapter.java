package myplaces;

/**
 * An adapter whose rows MyPlacesTouchCallback may drag; MyPlacesAdapter is the one implementation.
 */
public interface ItemTouchAdapter {
}
