/*
 * The entry activity, which only sets single_fragment_activity as its layout and puts
 * LauncherFragment into its content frame once, under that fragment's tag.
 */
package no.calvadex.mobile.activity

import android.os.Bundle
import androidx.fragment.app.commit
import app.upgrade.AppStatusHolder
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.LauncherFragment
import no.fylkestrafikk.tromsbillett.R

/**
 * The app's entry (launcher icon): hosts [LauncherFragment], which runs the start-up checks and
 * moves on to the next screen.
 */
@AndroidEntryPoint
class LauncherActivity : Hilt_LauncherActivity() {

    /** Set by Hilt_LauncherActivity.inject. */
    lateinit var dataStoreManager: AppStatusHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_fragment_activity)
        // After recreation the fragment manager restores the fragment itself.
        if (supportFragmentManager.findFragmentByTag(LauncherFragment.TAG) == null) {
            supportFragmentManager.commit {
                // The tag is what the lookup above finds, and it is the only thing that keeps a
                // recreated activity from adding a second LauncherFragment.
                add(R.id.content_frame, LauncherFragment(), LauncherFragment.TAG)
            }
        }
    }
}
