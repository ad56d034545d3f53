/*
 * Exposes createIntent as a static method, so Java callers can open this screen for a list of
 * deviations. SituationIntents builds the intent, and the Hilt base class, typed with the
 * fragment, does the rest.
 */
package no.calvadex.mobile.reise.deviations

import android.content.Context
import android.content.Intent
import app.deviations.SituationIntents
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.reise.deviations.situations.SituationsFragment

/**
 * Hosts a single SituationsFragment, which reads the situations from this activity's intent.
 */
@AndroidEntryPoint
class SituationActivity : Hilt_SituationActivity<SituationsFragment>() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, deviations: List<*>): Intent =
            SituationIntents.createIntent(context, deviations)
    }
}
