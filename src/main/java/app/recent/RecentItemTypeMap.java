/*
 * Declares an abstract class with no fields, constructors or methods.
 */
package app.recent;

public abstract class RecentItemTypeMap {
}
