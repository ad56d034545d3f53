/*
 * Serves MapFragment as a no-argument function, picked by kind: either a one-time preference write
 * or a new MapPresenter.
 */
package no.calvadex.mobile.reise.map

import android.content.Context

/** Clears the bike tip flag, or creates the [MapPresenter] for [MapFragment]. */
internal class MapPreferenceInitializer<out R>(
    private val fragment: MapFragment,
    private val kind: Int
) : () -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (kind) {
        // Needs the fragment to be attached; writes false only while showBikeTip is still true,
        // and returns Unit.
        EAGER -> fragment.context!!.run {
            if (getSharedPreferences("mapPreference", Context.MODE_PRIVATE).getBoolean("showBikeTip", true)) {
                getSharedPreferences("mapPreference", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("showBikeTip", false)
                    .apply()
            }
        }
        else -> {
            // Any kind other than EAGER builds a new presenter on each call.
            MapPresenter(fragment.mapApi, fragment.apolloClient)
        }
    } as R

    companion object {
        const val EAGER = 0
    }
}
