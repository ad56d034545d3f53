/*
 * Shows the realtime favorites view. onCreate registers error dialog, offline snackbar and offline
 * page controllers before super.onCreate, with the page controller bound to R.id.layout_root.
 * onViewCreated then sets up favoritesView with the error dialog controller, the flag true and the
 * PROGRESS card type.
 */
package no.calvadex.mobile.activity.fragment

import android.os.Bundle
import android.view.View
import cards.CardType
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.databinding.ListRealtimeFavoritesFragmentBinding
import ui.fragmentDelegate

class ListRealtimeFavoritesFragment : FragmentControllerBase(R.layout.list_realtime_favorites_fragment) {

    private val binding by fragmentDelegate(ListRealtimeFavoritesFragmentBinding::bind)

    lateinit var dialogController : ErrorDialogController
    lateinit var offlineSnackbarController : OfflineSnackbarController

    lateinit var offlinePageController : OfflinePageController

    /**
     * The lazy value always yields CardType.PROGRESS and is only read when the favorites view is
     * set up.
     */
    private val source : CardType by lazy { CardType.PROGRESS }

    private fun setupRealtimeFavorites() {
        // dialogController is assigned in onCreate, which runs before onViewCreated, so the
        // lateinit field is initialized by the time setup uses it.
        binding.favoritesView.setup(
            dialogController,
            true,
            source
        )
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRealtimeFavorites()
    }

    companion object {
        private val TAG : String = ListRealtimeFavoritesFragment::class.java.name
    }
}
