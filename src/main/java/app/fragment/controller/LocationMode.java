/*
 * Reordering these constants changes which branch each mode takes, because the choice is made by
 * ordinal.
 */
package app.fragment.controller;

/**
 * What LocationFragment makes of a location fix (handleResult picks the branch by ordinal): 0 the
 * zone around it, 1 the nearest stop, 2 the raw position as an auto-detected zone, with no request.
 */
public enum LocationMode {
    ZONE,
    STOP,
    RAW_LOCATION
}
