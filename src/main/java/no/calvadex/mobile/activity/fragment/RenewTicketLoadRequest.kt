package no.calvadex.mobile.activity.fragment

import android.content.Context
import androidx.lifecycle.LiveData
import callback.ActionCallback
import app.loading.LocalRequest
import no.calvadex.mobile.exception.AppException

/**
 * FragmentCallback's kind 2 (the renew page's purchase load), moved out of that R8-merged hub
 * (FragmentCallback.kt stays listed: its other kinds need the launcher's private members and the
 * pickup-code screen). RenewTicketFragment imports it under the hub's name. Whoever brings the hub
 * in deletes its kind-2 constructor and cases.
 */
class RenewTicketLoadRequest : LocalRequest {
    private val payload: Any? // the initiating fragment or controller, or the id for kind 2
    private val extra: Any // any extra object required to complete the request

    /**
     * Kind 2: payload is the product id, which may be null, and extra is the fragment. This is the
     * reverse of the other constructors.
     */
    constructor(
        context: Context,
        fragment: RenewTicketFragment,
        productId: Long?
    ) : super(context) {
        payload = productId
        extra = fragment
    }

    override fun onSuccess(obj: Any?) {
                val fragment = extra as RenewTicketFragment
                (obj as LiveData<*>).observe(
                    fragment.viewLifecycleOwner,
                    ObserverAdapter(4, ActionCallback(13, fragment, payload as Long?))
                )
    }

    override fun onError(error: AppException) {
                (extra as RenewTicketFragment).dialogController.showErrorDialog(
                    error,
                    BaseScreenFragment.RD_DB_EXCEPTION_FINISH_ON_CLOSE,
                )
    }
}
