/*
 * Base fragment that lazily creates one FadeAnimator as its snackbar and returns that same
 * instance on each request. On every resume it logs a screen view, using the fragment's own trace
 * id when it is a ControllerActivity and a new one otherwise.
 */
package no.calvadex.mobile.activity.fragment

import analytics.AnalyticsLogger
import fragments.BaseFragment
import app.fragment.controller.ControllerActivity
import app.ticket2.FadeAnimator
import ticket.TraceIdFactory

open class BaseSnackbarFragment : BaseFragment(), FragmentSnackbarProvider {
    private val fragmentSnackbarLazy = lazy(FragmentSnackbarFactory.SNACKBAR)

    override fun getFragmentSnackbar(): FadeAnimator {
        return fragmentSnackbarLazy.value as FadeAnimator
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView(
            this,
            if (this is ControllerActivity) this.fragmentTraceId else TraceIdFactory.create(),
            AnalyticsLogger.screenName(this),
        )
    }
}
