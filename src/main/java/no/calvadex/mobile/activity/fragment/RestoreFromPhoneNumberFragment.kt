/*
 * Collects a phone number for restoring purchases, then passes it to
 * TicketService.restoreFromPhoneNumber. During onCreate, a ConsentViewModel scoped to the fragment
 * is seeded with the DataAndConsents carried by the host activity's intent. The Compose UI built
 * in onCreateView gets the fragment itself, so it can reach that model and the fragment's methods.
 * A country code picked in another activity comes back through pickPhoneCountryCodeLauncher and is
 * written into the same model, and onContinue reads the phone number from it.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import consent.state.ConsentViewModel
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import countries.CountryCode
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import app.payment2.TicketService
import consent.DataAndConsents
import app.payment2.restoreFromPhoneNumber

/**
 * Lets the user enter a phone number to restore from.
 */
class RestoreFromPhoneNumberFragment : FragmentControllerBase() {

    lateinit var phoneNumberViewModel: ConsentViewModel

    private lateinit var offlineSnackbarController: OfflineSnackbarController
    private lateinit var dialogController: ErrorDialogController

    /**
     * Registered in a property initializer so the registration happens before the fragment is
     * created, which the Activity Result API requires.
     */
    val pickPhoneCountryCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPickPhoneCountryCodeResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        phoneNumberViewModel = ViewModelProviderFactory(this).get(ConsentViewModel::class.java)
            .apply {
                setDataAndConsents(dataAndConsentsFromIntent())
            }

        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        super.onCreate(savedInstanceState)
    }

    /**
     * Throws IllegalStateException when the intent has no DataAndConsents extra, so onCreate fails
     * unless the host activity was started with one.
     */
    private fun dataAndConsentsFromIntent() = checkNotNull(
        activity?.intent?.getParcelableExtra<DataAndConsents>(DataAndConsents.extraKey)
    ) { "DataAndConsents cannot be null" }

    private fun onPickPhoneCountryCodeResult(activityResult: ActivityResult) {
        // Only RESULT_OK is acted on. A cancelled pick, missing result data or an absent
        // CountryCode extra leaves the model's country code as it was.
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                activityResult.data
                    ?.getParcelableExtra<CountryCode>(CountryCode.extraKey)
                    ?.let(phoneNumberViewModel::setCountryCode)
            }
        }
    }

    fun onContinue() {
        val context = context
        val phoneNumber = phoneNumberViewModel.dataAndConsents.phoneNumber
        // Does nothing when the fragment is detached (context null) or no phone number is in the
        // model yet.
        if (context != null && phoneNumber != null) {
            TicketService.restoreFromPhoneNumber(
                phoneNumber,
                dataStoreManager,
                fragmentTraceId,
                PurchaseSource(context, this, dialogController, offlineSnackbarController)
            )
        }
    }

    /**
     * Throws IllegalStateException when the host intent lacks a CountryCode extra.
     */
    fun countryCodeFromIntent() = checkNotNull(
        activity?.intent?.getParcelableExtra<CountryCode>(CountryCode.extraKey)
    ) { "CountryCode cannot be null" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(inflater.context).apply {
        setContent {
            RestorePhoneNumberContent(this@RestoreFromPhoneNumberFragment)
        }
    }

    companion object {
        val TAG = RestoreFromPhoneNumberFragment::class.java.name
    }
}
