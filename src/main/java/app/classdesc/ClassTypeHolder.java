/*
 * Marker interface adding nothing beyond the inherited type accessor.
 */
package app.classdesc;

public interface ClassTypeHolder extends TypeProvider {
}
