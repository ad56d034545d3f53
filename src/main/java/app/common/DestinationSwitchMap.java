/*
 * Declares an empty abstract base type with no state or behavior.
 */
package app.common;

public abstract class DestinationSwitchMap {
}
