/*
 * An empty abstract class with no members that cannot be instantiated directly.
 */
package app.swipe;

public abstract class EnumSwitchMaps {
}
