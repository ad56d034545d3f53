/*
 * A single method that maps an item to an iterable of its child items.
 */
package app.functions;

/** Gives the children of a node of a tree of items (CrisisItemProvider: the crises of a group). */
public interface ItemSource {
    Iterable children(Object item);
}
