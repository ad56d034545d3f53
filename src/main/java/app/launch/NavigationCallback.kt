package app.launch

import android.content.Context
import app.loading.FragmentCallback
import no.calvadex.mobile.activity.fragment.LauncherFragment
import no.calvadex.mobile.exception.AppException
import ticket.TraceIdFactory.newTraceId

/**
 * The launcher's callback for SyncLogTag.invalidateDatabase: once the local tickets are dropped
 * and the database reset, the start goes on to the next screen; a failure shows the database
 * error dialog that finishes the activity on close (3030).
 * (Other callers construct it with (activity, appContext) and (context, PickLocationFragment):
 * their owners add those constructors.)
 */
class NavigationCallback(context: Context, private val launcherFragment: LauncherFragment) :
    FragmentCallback<Unit>(context, launcherFragment) {

    override fun onSuccess(value: Unit) {
        launcherFragment.continueToNextActivity(newTraceId())
    }

    override fun onError(e: AppException) {
        super.onError(e)
        launcherFragment.dialogController.showError(e, 3030)
    }
}
