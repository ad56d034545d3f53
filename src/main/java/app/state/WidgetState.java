/*
 * Chooses which one of four views the home-screen ticket widget displays.
 */
package app.state;

/**
 * What the home-screen ticket widget shows: the ticket list, a loading view while the tickets are
 * read, an error when reading failed, or a notice when tickets were migrated but not yet fetched.
 */
public enum WidgetState {
    NORMAL,
    LOADING,
    ERROR,
    MIGRATED_BUT_TICKETS_UNFETCHED
}
