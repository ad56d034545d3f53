/*
 * Shows one stop's lines for adding realtime favorites. onViewCreated takes the StopPoint from the
 * activity's intent, titles the toolbar with its name, attaches the favorite-stops adapter and
 * starts loading the stop's lines. If the intent carries no stop, none of this happens. A result
 * for request 4100 that carries a stop starts the same load for that stop. Each load runs
 * StopLinesFetch under a new trace id, and FragmentDataCallback receives the stop in a bundle.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.cards.FavoriteStopsAdapter
import app.favorites.setupFavorites
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import app.launch.AbstractActivity
import app.load.setLoadExecutor
import app.login.StopLinesFetch
import app.model.StopPoint
import app.toolbar.setToolbarTitle
import app.ui.info.fragmentDelegate
import ticket.TraceIdFactory
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.databinding.NewRealtimeFavoriteFragmentBinding
import no.calvadex.mobile.restful.TraceId

class NewRealtimeFavoriteFragment : FragmentControllerBase(R.layout.new_realtime_favorite_fragment) {
    val binding by fragmentDelegate(NewRealtimeFavoriteFragmentBinding::bind)
    val source by lazy { arguments.SOURCE!! }

    /**
     * All three controllers are assigned in onCreate before super.onCreate; offlinePageController
     * is tied to R.id.layout_root.
     */
    lateinit var dialogController: ErrorDialogController
    lateinit var offlinePageController: OfflinePageController
    lateinit var offlineSnackbarController: OfflineSnackbarController

    companion object {
        private val TAG = NewRealtimeFavoriteFragment::class.java.name
    }

    // =================================================================================================================
    // Lifecycle
    // =================================================================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside run, this is the StopPoint, so stopName and the fetch below both use the stop
        // from the intent.
        activity?.intent?.getParcelableExtra<StopPoint>("s")?.run {
            (activity as? AbstractActivity)?.setToolbarTitle(stopName, true)
            setupRealtimeFavoritesView()
            fetchLinesForStop(TraceIdFactory.create(), this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        offlineSnackbarController = addController(OfflineSnackbarController(this))

        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 4100) {
            // The stop is read from the "returnPackage" bundle in the result; without it, no fetch
            // starts.
            val stop = data?.getBundleExtra("returnPackage")?.getParcelable<StopPoint>("s")
                ?: return
            fetchLinesForStop(TraceIdFactory.create(), stop)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun fetchLinesForStop(id: TraceId, sp: StopPoint) {
        // Does nothing without a context. The stop is also put into the callback's bundle under
        // the same "s" key used in the intent.
        context?.let {
            setLoadExecutor(
                dataStoreManager,
                id,
                FragmentDataCallback(it, this, dialogController, offlinePageController, Bundle().apply {
                    putParcelable("s", sp)
                }),
                StopLinesFetch(sp, dataStoreManager, id)
            )
        }
    }

    // =================================================================================================================
    // UI
    // =================================================================================================================

    private fun setupRealtimeFavoritesView() {
        context?.let { ctx ->
            binding.list.adapter = FavoriteStopsAdapter(
                true,
                false,
                RealtimeFavoriteClickListener(this, ctx)
            )

            // setupFavorites uses the fragment's own trace id, while each line fetch gets a fresh
            // one from TraceIdFactory.
            ctx.setupFavorites(fragmentTraceId, this)
        }
    }
}
