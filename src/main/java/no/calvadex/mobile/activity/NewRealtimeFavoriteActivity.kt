/*
 * An activity shell for the fragment named in its type argument, whose only behavior of its own is
 * sending up to MainActivity through handleUp.
 */
package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.NewRealtimeFavoriteFragment

/**
 * Hosts NewRealtimeFavoriteFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class NewRealtimeFavoriteActivity : Hilt_NewRealtimeFavoriteActivity<NewRealtimeFavoriteFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
