/*
 * Has one constant, LOCATION.
 */
package model

/** The runtime permission an analytics permission event is about. */
enum class PermissionType {
    LOCATION
}
