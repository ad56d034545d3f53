/*
 * Lets the user pick a phone country code and returns the choice to the calling activity as an
 * activity result. The Compose content drives the fragment through three function references:
 * cancel, filter and select. Searching and fetching go through a fragment-scoped
 * PhoneCountryCodeViewModel. Each call gets a callback built from controllers that onCreate
 * registers, so these methods must not run before onCreate.
 */
package no.calvadex.mobile.feature.phoneNumber.countryCode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.checkout.CountryCodeContent
import app.checkout.PhoneCountryCodeViewModel
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.FragmentDataCallback
import no.calvadex.mobile.activity.fragment.PickCountryCodeLoader
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import countries.CountryCode

class PickPhoneCountryCodeFragment : FragmentControllerBase() {

    companion object {
        private val TAG: String = PickPhoneCountryCodeFragment::class.java.name
    }

    private lateinit var dialogController: ErrorDialogController
    private lateinit var offlinePageController: OfflinePageController
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    internal lateinit var phoneCountryCodeViewModel: PhoneCountryCodeViewModel

    /**
     * With no activity attached, nothing happens. Otherwise the caller receives RESULT_CANCELED
     * with no data.
     */
    fun cancelAndFinish() {
        val activity: Activity? = activity
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    /**
     * The search result goes to a PickCountryCodeLoader built with the error dialog and offline
     * snackbar controllers. Returns without searching when no context is attached.
     */
    fun doFilter(filter: String) {
        val context = context ?: return
        phoneCountryCodeViewModel.searchCountryCodes(
            filter,
            dataStoreManager,
            fragmentTraceId,
            PickCountryCodeLoader(
                context,
                this@PickPhoneCountryCodeFragment,
                dialogController,
                offlineSnackbarController
            )
        )
    }

    /**
     * Unlike doFilter, this passes the offline page controller instead of the snackbar to its
     * callback. It is skipped when no context is attached.
     */
    fun fetchCountryCodes(countryCode: String) {
        val context = context ?: return

        phoneCountryCodeViewModel.fetchAllCountryCodes(
            countryCode,
            dataStoreManager,
            fragmentTraceId,
            FragmentDataCallback(
                context,
                this@PickPhoneCountryCodeFragment,
                dialogController,
                offlinePageController
            )
        )
    }

    /**
     * The caller reads the chosen code from the result Intent's extras under
     * CountryCode.resultKey. No result is set if the fragment is already detached.
     */
    fun setResultAndFinish(countryCode: CountryCode) {
        val activity: Activity? = activity
        if (activity != null) {
            val data = Bundle()
            data.putParcelable(
                CountryCode.resultKey,
                countryCode
            )
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtras(data)
            )
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // reused across configuration changes.
        phoneCountryCodeViewModel =
            ViewModelProviderFactory(this).get(PhoneCountryCodeViewModel::class.java)

        // The offline page controller is tied to the view with id layout_root. All controllers are
        // added before super.onCreate, so they exist when the base class's onCreate runs.
        offlinePageController = addController(
            OfflinePageController(this, R.id.layout_root)
        )
        dialogController = addController(
            ErrorDialogController(this, dataStoreManager, fragmentTraceId)
        )
        offlineSnackbarController = addController(
            OfflineSnackbarController(this)
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                CountryCodeContent(
                    this@PickPhoneCountryCodeFragment::cancelAndFinish,
                    this@PickPhoneCountryCodeFragment::doFilter,
                    this@PickPhoneCountryCodeFragment::setResultAndFinish,
                )
            }
        }
    }
}
