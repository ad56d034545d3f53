/*
 * Stateless Marker2 with one shared instance, INSTANCE.
 */
package app.validation;

public final class EmptyCheck implements Marker2 {
    public static final EmptyCheck INSTANCE = new EmptyCheck();
}
