/*
 * One starting state, one success state and three kinds of failure for a load.
 */
package app.result;

/** Where a load stands, as a ResultHolder reports it to its observers. */
public enum LoadState {
    START,
    RESULT,
    EXCEPTION,
    SYSTEM_EXCEPTION,
    NETWORK_UNAVAILABLE
}
