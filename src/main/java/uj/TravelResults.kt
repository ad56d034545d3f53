/*
 * Two aliases give the list adapter and item types these names.
 */
package uj

/* The travel results list's names as app.callbacks.DispatchLambda writes them. */
typealias TravelResultsAdapter = listitem.ItemAdapter
typealias TravelResultItem = listitem.ListItem
