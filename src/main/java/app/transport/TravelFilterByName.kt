package app.transport

import androidx.fragment.app.DialogFragment

/**
 * BYNAME stand-off (p7): a new TravelFilterFragment (the travel filter sheet, J06/J40) made by its
 * class name while that file is listed. When TravelFilterFragment compiles, FindJourneyFragment
 * imports it again and this file goes.
 */
const val TRAVEL_FILTER_FRAGMENT = "app.transport.TravelFilterFragment"

fun travelFilterByName(): DialogFragment =
    Class.forName(TRAVEL_FILTER_FRAGMENT).getDeclaredConstructor().newInstance() as DialogFragment
