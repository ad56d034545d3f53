package app.mapping

/**
 * The list adapter that runs the my-places selection (contextual delete) mode: the saved-place row
 * delegate (app.myplace2.MyPlaceAdapterDelegate) and its view holders keep it as their host, and
 * app.ui.actions.ModeAwareCallback casts it back to the travel-planner adapter
 * (app.journey.list.FindJourneyAdapter).
 */
interface MyPlaceActionMode {
    /** Recounts the selected places after a row's selection changed. */
    fun updateSelectionCount()
}
