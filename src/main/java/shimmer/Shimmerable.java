/*
 * Lets callers start, stop and query a view's loading placeholder.
 */
package shimmer;

/**
 * A view that can show a shimmering loading placeholder in place of its content.
 */
public interface Shimmerable {
    boolean isShimmerShowing();

    void startShimmer();

    void stopShimmer();
}
