/*
 * A click finds the fragment that holds the button and starts the stop picker from it, so the
 * picker's result comes back to that fragment's onActivityResult under REQUEST_CODE.
 */
package app.clicks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import no.calvadex.mobile.activity.fragment.FilterRequest
import no.calvadex.mobile.activity.fragment.FilterType
import no.calvadex.mobile.activity.fragment.PickLocationIntents
import no.calvadex.mobile.activity.fragment.PickLocationMode
import app.cards.FavoriteStopViewHolder

/**
 * The "change" button of a stop's header in a realtime favourite list: opens the stop picker for
 * request code 4100, whose answer the list's fragment reads (NewRealtimeFavoriteFragment). [kind]
 * is the number the adapter passes (5).
 */
class ChangeStopClickListener(private val holder: FavoriteStopViewHolder, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // findFragment throws IllegalStateException when the view is not inside a fragment's view.
        val fragment = FragmentManager.findFragment<Fragment>(v)
        // The last argument, 4100, is the same number as REQUEST_CODE, the code the result comes
        // back under.
        val intent = PickLocationIntents.createPickLocationIntent(
            v.context, PickLocationMode.STOP, 190, emptyList<Any>(), true, false,
            FilterRequest(FilterType.NO_FILTER, null), null, 4100
        )
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 4100
    }
}
