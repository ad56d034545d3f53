/*
 * An activity shell for the fragment in its type argument, whose only behavior of its own is
 * sending up to MainActivity through handleUp.
 */
package no.calvadex.mobile.activity

import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ListRealtimeFragment

/**
 * Hosts ListRealtimeFragment; up leads back to the main screen.
 */
@AndroidEntryPoint
public class ListRealtimeActivity : Hilt_ListRealtimeActivity<ListRealtimeFragment>() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        handleUp(item, MainActivity::class.java)
}
