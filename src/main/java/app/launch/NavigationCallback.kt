/*
 * Both public constructors go through one private constructor that passes the fragment to
 * FragmentCallback as its lifetime guard and keeps it as launcherFragment only for the launcher.
 * Each override acts only when launcherFragment is non-null, so the location picker's instance
 * does nothing on success and only logs on error.
 */
package app.launch

import android.content.Context
import androidx.fragment.app.Fragment
import app.loading.FragmentCallback
import no.calvadex.mobile.activity.fragment.LauncherFragment
import no.calvadex.mobile.activity.fragment.PickLocationFragment
import no.calvadex.mobile.exception.AppException
import ticket.TraceIdFactory.newTraceId

/**
 * The launcher's callback for SyncLogTag.invalidateDatabase: once the local tickets are dropped
 * and the database reset, the start goes on to the next screen; a failure shows the database
 * error dialog that finishes the activity on close (3030).
 * The location picker builds it with (context, PickLocationFragment) for its history save: nothing
 * follows the save, a failure is only logged (FragmentCallback).
 * (Another caller constructs it with (activity, appContext), a constructor it does not have.)
 */
class NavigationCallback private constructor(context: Context, fragment: Fragment, private val launcherFragment: LauncherFragment?) :
    FragmentCallback<Unit>(context, fragment) {

    /**
     * The launcher is passed twice: as the fragment whose isAdded gates results, and as the target
     * of navigation and error dialogs.
     */
    constructor(context: Context, launcherFragment: LauncherFragment) : this(context, launcherFragment, launcherFragment)

    constructor(context: Context, pickLocationFragment: PickLocationFragment) : this(context, pickLocationFragment, null)

    override fun onSuccess(value: Unit) {
        // A new trace id is made for the next step rather than reusing this request's.
        launcherFragment?.continueToNextActivity(newTraceId())
    }

    override fun onError(e: AppException) {
        // The failure is logged first, whether or not a dialog follows; missing network and server
        // errors are left to FragmentCallback, which only logs them.
        super.onError(e)
        launcherFragment?.dialogController?.showError(e, 3030)
    }
}
