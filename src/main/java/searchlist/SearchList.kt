/*
 * Aliases the search screen's adapter and item types to app.search classes.
 */
package searchlist

/** The search screen's list adapter and its entries. */
typealias SearchListAdapter = app.search.SearchResultsAdapter
typealias SearchListItem = app.search.SearchItem
