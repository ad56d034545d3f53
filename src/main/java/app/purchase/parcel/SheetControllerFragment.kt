/*
 * Gives bottom-sheet dialogs the controller model screens have: controllers are added with
 * addController and every lifecycle callback is forwarded to all of them in list order. Create,
 * resume, pause, state saving and destroy reach the controllers before the superclass runs, while
 * view creation reaches them after it, so the view already exists. The store is resolved lazily
 * from the host activity's Hilt component, and each sheet instance gets a fresh trace id.
 */
package app.purchase.parcel

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.di.AppComponent
import app.fragment.controller.FragmentController
import app.upgrade.AppStatusHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.internal.GeneratedComponentManager
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * Base of the purchase sheets: a bottom-sheet dialog fragment that passes its lifecycle on to its
 * controllers in order (as FragmentControllerBase does for screens), with the app's store from
 * the hosting Hilt activity and a trace id of its own.
 */
abstract class SheetControllerFragment : BottomSheetDialogFragment(), no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider {

    /** The sheet's fade of views during a request (as FragmentControllerBase's). */
    private val snackbarLazy by lazy { app.ticket2.FadeAnimator() }

    override fun getFragmentSnackbar(): app.ticket2.FadeAnimator = snackbarLazy

    /** A controller added after onCreate (the sheet's status presenter) gets its create call at once. */
    val controllers: MutableList<FragmentController> = object : ArrayList<FragmentController>() {
        override fun add(element: FragmentController): Boolean {
            // A controller added after creation would miss onCreate, so it gets handleCreate(null)
            // at once; one added earlier is created in onCreate with the saved state.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) element.handleCreate(null)
            return super.add(element)
        }
    }

    /**
     * Resolved on first use; it needs an attached activity whose generated component is an
     * AppComponent, otherwise requireActivity or the casts throw.
     */
    val dataStoreManager: AppStatusHolder by lazy {
        ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
            .applicationComponent.createTicketRepository()
    }

    /**
     * Made when the fragment object is constructed, so each instance, including one recreated by
     * the system, starts with a new id.
     */
    @JvmField val traceId: TraceId = TraceIdFactory.newTraceId()

    fun <T : FragmentController> addController(controller: T): T = controller.also { controllers.add(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        controllers.forEach { it.handleCreate(savedInstanceState) }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controllers.forEach { it.handleViewCreated(view, savedInstanceState) }
    }

    override fun onResume() {
        controllers.forEach { it.handleResume() }
        super.onResume()
    }

    override fun onPause() {
        controllers.forEach { it.handlePause() }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        controllers.forEach { it.handleSaveState(outState) }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        controllers.forEach { it.handleDestroy() }
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every controller sees every result and has to pick its own by requestCode.
        controllers.forEach { it.handleActivityResult(requestCode, resultCode, data) }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
