/*
 * Marker interface that extends RigidType and declares nothing of its own.
 */
package typesystem;

public interface ClassTypeMarker extends RigidType {

}
