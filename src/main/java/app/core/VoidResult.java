/*
 * The private constructor makes INSTANCE the only instance, so callers may compare results by
 * identity.
 */
package app.core;

/** The "done, no value" result LocationFragment.hidePanel returns (null when no panel showed). */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
