/*
 * Shows the pick-location layout directly, with no fragment type argument. Its enter transition is
 * held back until the window's decor view is about to draw.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import launch.PreDrawStartListener
import no.fylkestrafikk.tromsbillett.R

@AndroidEntryPoint
public class PickLocationActivity : Hilt_PickLocationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pick_location_activity)

        // Hold the enter transition until the decor view is about to draw.
        postponeEnterTransition()
        // The pre-draw listener receives both the decor view and this activity. The transition was
        // postponed just above, so it waits for that listener.
        val decorView = window.decorView
        decorView.viewTreeObserver.addOnPreDrawListener(
            PreDrawStartListener(0, decorView, this)
        )
    }
}
