package no.calvadex.mobile.activity.fragment

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.FormattedTextInputBinding
import app.ui.binding.RealtimeViewBinding

/** A location row's icon (LocationRow's RealtimeViewBinding: titleText is its ImageView). */
val RealtimeViewBinding.imageViewLocationHistoryIndicator: ImageView
    get() = titleText as ImageView

/** The not-found card's headline (LocationNotFoundView's binding). */
val FormattedTextInputBinding.txtLocationNotFound: TextView
    get() = notFoundHeadlineTxt

/** The zone the picked location lies in (AbstractPickedLocation.getPlace()). */
val app.transit.AbstractPickedLocation.place: app.transit.ZoneItem
    get() = getPlace()

/** When the position was fixed, in epoch milliseconds. */
val app.ticket2.LocationInfo.timeOfFix: Long
    get() = timeOfFixMs

/** The picker's result extras: the picked location, the detected location (if any) and the request code. */
fun createPickedLocationBundle(pickedLocation: app.transit.AbstractPickedLocation, savedLocation: app.transit.CachedSelection?, requestCode: Int): android.os.Bundle =
    PickLocationIntents.createPickedLocationBundle(pickedLocation, savedLocation, requestCode)
