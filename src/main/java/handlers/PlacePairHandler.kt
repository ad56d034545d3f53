package handlers

/** The swap callback of the from/to search buttons: called with the two places. */
typealias PlacePairHandler = functions.ComposableLambda
