/*
 * Sends each lifecycle callback of this fragment to every FragmentController registered through
 * addController, in the order they were added and before the superclass version runs. One trace id
 * is made per instance when it is constructed.
 */
package app.fragment.controller

import android.content.Intent
import android.os.Bundle
import app.upgrade.AppStatusHolder
import javax.inject.Inject
import ticket.TraceIdFactory

open class ControllerActivity : HiltBaseFragment() {

    @Inject
    lateinit var dataStoreManager: AppStatusHolder
    /**
     * Callbacks reach the controllers in this list's order, which is the order they were added.
     */
    private val controllers = ArrayList<FragmentController>()
    val traceId = TraceIdFactory.newTraceId()

    /** The name the screens and their lambdas read [traceId] by. */
    val fragmentTraceId get() = traceId

    /**
     * Returns the same controller, so a caller can register it and keep a typed reference in one
     * expression.
     */
    fun <T : FragmentController> addController(c: T) = c.also { controllers.add(it) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        eachController { handleActivityResult(requestCode, resultCode, data) }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        eachController { handleCreate(savedInstanceState) }
        super.onCreate(savedInstanceState)
    }

    /**
     * Final, so subclasses cannot skip forwarding to the controllers. onCreate and
     * onActivityResult are left open.
     */
    final override fun onDestroy() {
        eachController { handleDestroy() }
        super.onDestroy()
    }

    final override fun onPause() {
        eachController { handlePause() }
        super.onPause()
    }

    final override fun onResume() {
        eachController { handleResume() }
        super.onResume()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        eachController { handleSaveState(outState) }
        super.onSaveInstanceState(outState)
    }

    final override fun onStart() {
        eachController { handleShow() }
        super.onStart()
    }

    final override fun onStop() {
        eachController { handleHide() }
        super.onStop()
    }

    /**
     * Inline, so the block is copied into each callback instead of being allocated as a lambda.
     */
    private inline fun eachController(block: FragmentController.() -> Unit) {
        for (controller in controllers) {
            controller.apply { block() }
        }
    }
}
