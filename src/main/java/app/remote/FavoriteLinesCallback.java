/*
 * The four HTTP methods a backend request can be sent with.
 */
package app.remote;

/**
 * The HTTP method of a request to the ticket backend.
 */
public enum FavoriteLinesCallback {
    GET,
    POST,
    PUT,
    DELETE
}
