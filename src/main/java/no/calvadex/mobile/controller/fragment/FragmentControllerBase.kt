/*
 * Holds an ordered list of attached FragmentController objects and relays this fragment's
 * lifecycle, activity-result, permission-result and state-saving callbacks to each of them.
 * Subclasses attach controllers with addController and detach them with removeController. Most
 * callbacks reach the controllers before super runs. onViewCreated calls super first, so
 * controllers get a view that the fragment has already set up. Injected GraphQL client and app
 * status holder are open to subclasses, and a lazily built snackbar is exposed through
 * FragmentSnackbarProvider.
 */
package no.calvadex.mobile.controller.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.fragment.controller.FragmentController
import dagger.hilt.android.AndroidEntryPoint
import com.apollographql.apollo3.ApolloClient as GraphQlClient
import javax.inject.Inject
import app.upgrade.AppStatusHolder
import app.ticket2.FadeAnimator
import no.calvadex.mobile.activity.fragment.FragmentSnackbarFactory
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider

@AndroidEntryPoint
open class FragmentControllerBase : Hilt_FragmentControllerBase, FragmentSnackbarProvider {
    /**
     * Controllers in attach order. This is a list, not a set: a controller added twice gets each
     * callback twice, and remove drops only its first entry.
     */
    private val controllers: MutableList<FragmentController> = mutableListOf()

    @Inject
    lateinit var apollo: GraphQlClient

    @Inject
    lateinit var dataStoreManager: AppStatusHolder

    /** The snackbar slot the request callbacks show offline messages in (as BaseSnackbarFragment's). */
    private val fragmentSnackbarLazy = lazy(FragmentSnackbarFactory.SNACKBAR)

    /**
     * Built from FragmentSnackbarFactory.SNACKBAR on the first call and reused after that; the
     * cast throws ClassCastException if that value is not a FadeAnimator.
     */
    override fun getFragmentSnackbar(): FadeAnimator = fragmentSnackbarLazy.value as FadeAnimator

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Returns the controller it was given, so a subclass can create, attach and keep it in one
     * expression.
     */
    fun <T : FragmentController> addController(controller: T) = controller.also(controllers::add)

    fun removeController(controller: FragmentController) {
        controllers.remove(controller)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each controller sees the result before the superclass does.
        controllers.forEach { it.handleActivityResult(requestCode, resultCode, data) }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Controllers read the saved state before super.onCreate runs the fragment's own creation.
        controllers.forEach { it.handleCreate(savedInstanceState) }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        controllers.forEach { it.handleDestroy() }
        super.onDestroy()
    }

    override fun onPause() {
        controllers.forEach { it.handlePause() }
        super.onPause()
    }

    /**
     * Forwards relevant lifecycle callbacks to attached [controllers].
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Every controller gets every result; matching requestCode to its own request is up to
        // each controller.
        controllers.forEach { it.handlePermissionResult(requestCode, permissions, grantResults) }
    }

    override fun onResume() {
        controllers.forEach { it.handleResume() }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        controllers.forEach { it.handleSaveState(outState) }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Forwards relevant lifecycle callbacks to attached [controllers].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Iterates a copy of the list, so handleViewCreated may add or remove controllers without
        // a ConcurrentModificationException; controllers added during the loop are not called this
        // time.
        controllers.toList().forEach { it.handleViewCreated(view, savedInstanceState) }
    }

}
