/*
 * Empty marker type; BaseApplication casts the managed component to it.
 */
package app.di;

public interface ComponentMarker {
}
