/*
 * Hosts the place search screen through a Hilt-generated base class typed to SearchFragment. Once
 * created, it keeps an action bar installed but hidden.
 */
package no.calvadex.mobile.reise.search

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity<SearchFragment>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use the layout's toolbar when no action bar is attached
        if (supportActionBar == null) {
            findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                setSupportActionBar(toolbar)
            }
        }
        // Runs whether the bar came from the theme or was just set from the layout's toolbar, so
        // neither is shown.
        supportActionBar?.hide()
    }
}
