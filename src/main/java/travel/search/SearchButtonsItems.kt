/*
 * Builds the from/to buttons row for Kotlin callers; a null flag becomes false.
 */
package travel.search

import no.calvadex.mobile.reise.model.entur.Place

/**
 * Lets the function below reach the class constructor instead of calling itself.
 */
private typealias SearchButtonsItemClass = SearchButtonsItem

/** The from/to buttons row as Kotlin callers name it: [changeVisuals] = the row's update flag. */
fun SearchButtonsItem(from: Place, to: Place, changeVisuals: Boolean?): SearchButtonsItem =
    SearchButtonsItemClass(from, to, changeVisuals == true)
