/*
 * Renaming a constant loses any selection already stored under the old name.
 */
package app.home.ui

/** The main screen's bottom-bar tabs whose choice is kept (stored by name as the last selected tab). */
enum class HomeTab {
    TravelPlanner,
    Tickets,
    RealtimeFavorites,
}
