/*
 * Each constant maps to a RouteTab by name, so renaming one side without the other makes getTab
 * throw IllegalArgumentException.
 */
package app.provider;

/**
 * The route card tab a new purchase starts on, as the purchase loaders choose it: a stored zone
 * state starts on ZONES, otherwise FROM_TO. Each names the RouteTab of the same name.
 */
public enum PurchaseMode {
    FROM_TO,
    ZONES,
    FIND_JOURNEY;

    /** The route card tab of this mode. */
    public RouteTab getTab() {
        return RouteTab.valueOf(name());
    }
}
