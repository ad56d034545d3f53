/*
 * Hosts the advanced settings screen as Compose content and offers one action that stops cached
 * updates for every StopUpdateType. onCreate registers the error and offline controllers.
 * clearCache later wraps them in a FragmentResultHandler and passes it to TicketService, so the
 * outcome of that call is reported through them.
 */
package no.calvadex.mobile.feature.advancedSettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.cache.StopUpdateType
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.payment2.TicketService
import app.payment2.stopUpdates
import settings.AdvancedSettingsContent
import no.calvadex.mobile.activity.fragment.FragmentResultHandler
import no.calvadex.mobile.controller.fragment.FragmentControllerBase

class AdvancedSettingsFragment : FragmentControllerBase() {

    companion object {

        @JvmField
        val TAG: String = AdvancedSettingsFragment::class.java.name
    }

    lateinit var dialogController: ErrorDialogController
    lateinit var offlineSnackbarController: OfflineSnackbarController

    /**
     * onCreate must run first, because both lateinit controllers are read here and throw if unset.
     * The array is built from StopUpdateType.entries, so any entry added to that enum is stopped
     * too.
     */
    fun clearCache(context: Context) {
        val stopTypesToRemove = StopUpdateType.entries.toTypedArray()
        TicketService.stopUpdates(
                stopTypesToRemove,
                dataStoreManager,
                fragmentTraceId,
                FragmentResultHandler(
                        context,
                        this,
                        dialogController,
                        offlineSnackbarController
                )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Controllers are added before super.onCreate, so they already exist when the base class's
        // onCreate runs.
        dialogController = addController(
                ErrorDialogController(this, dataStoreManager, fragmentTraceId)
        )
        offlineSnackbarController = addController(OfflineSnackbarController(this))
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
                AdvancedSettingsContent(this@AdvancedSettingsFragment, this)
            }
        }
    }
}
