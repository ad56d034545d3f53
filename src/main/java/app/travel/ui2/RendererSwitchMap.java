/*
 * Declares an abstract class with no members, so it adds no behaviour of its own.
 */
package app.travel.ui2;

public abstract class RendererSwitchMap {
}
