/*
 * Shows the migration-done screen in Compose and moves the user on to the main screen when asked.
 * onCreate registers the error and offline controllers. The Compose content receives the fragment
 * itself and calls back into it.
 */
package no.calvadex.mobile.feature.migrationDoneInfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import no.calvadex.mobile.activity.MainActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase

class MigrationDoneInfoFragment : FragmentControllerBase() {

    companion object {}

    lateinit var dialogController: ErrorDialogController
    lateinit var offlineSnackbarController: OfflineSnackbarController

    /**
     * Does nothing once the fragment is detached. After MainActivity starts, the host activity is
     * finished, so going back does not return to this screen.
     */
    fun continueToMainActivity() {
        val context: Context = context ?: return
        startActivity(MainActivity.Companion.createIntent(context, false))
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both lateinit controllers are assigned here. Code that reads them before onCreate would
        // throw.
        dialogController = addController(
                ErrorDialogController(this, dataStoreManager, fragmentTraceId)
        )
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        // Controllers are added before super.onCreate, so they already exist when the base class's
        // onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                // The fragment is passed: the options open their screens through it and the
                // content continues to the main screen through it.
                val migrationDoneInfoFragment = this@MigrationDoneInfoFragment
                MigrationDoneInfoContent(
                    migrationDoneInfoFragment
                )
            }
        }
    }
}
