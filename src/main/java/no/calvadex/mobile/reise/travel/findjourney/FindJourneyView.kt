package no.calvadex.mobile.reise.travel.findjourney

import android.app.Activity
import android.content.Context
import items.ListItem

/**
 * Callbacks the presenter uses to read and redraw the journey list. The Kotlin form of
 * FindJourneyView.java (kept, listed): the fragment overrides adapterItems and act as properties,
 * which a Java interface's getters can't take.
 */
interface FindJourneyView {
    val adapterItems: List<ListItem>

    /** The screen's activity. */
    val act: Activity

    fun getContext(): Context?

    fun showMaxAmountOfMyPlacesError()

    fun startDalvoLorActivity()

    fun stopRefresh()

    /** Shows the list's refresh spinner. */
    fun showRefresh()

    fun updateList(items: List<ListItem>)
}
