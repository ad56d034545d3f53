/*
 * Marker interface that extends TypeMarker and declares nothing of its own.
 */
package typesystem;

public interface SimpleTypeMarker extends TypeMarker {

}
