/*
 * Type that Hilt_MapFragment casts the generated component to before reading it as a
 * ScreenComponent.
 */
package no.calvadex.mobile.reise.map;

public interface MapFragmentComponent {
}
