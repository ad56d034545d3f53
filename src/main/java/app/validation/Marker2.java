/*
 * An interface with no members, which EmptyCheck implements as a tag.
 */
package app.validation;

public interface Marker2 {
}
