/*
 * Holds a single RouteTab as session, fixed at construction.
 */
package app.websocket;

public final class SessionHolder {
    public final RouteTab session;

    public SessionHolder(RouteTab routeTab) {
        this.session = routeTab;
    }
}
