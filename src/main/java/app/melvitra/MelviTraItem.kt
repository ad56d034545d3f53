package app.melvitra

/** The filter-summary row of the travel planner's list is the SuggestionItem the presenter builds. */
typealias MelviTraItem = SuggestionItem
