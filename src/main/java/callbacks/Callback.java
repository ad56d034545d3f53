/*
 * A callback that takes one untyped argument and returns an untyped result.
 */
package callbacks;

/**
 * A one-argument callback (the zone map reports the picked zone id through it); Kotlin callers
 * pass a lambda.
 */
public interface Callback {
    Object invoke(Object value);
}
