/*
 * Shows a Compose screen where the user enters a phone number and picks its country code, backed
 * by a ConsentViewModel seeded from the host activity's intent. onCreate reads the DataAndConsents
 * extra into the view model, which fails fast if it is missing. It then registers the offline
 * snackbar and error dialog controllers before calling super.onCreate. The country picker runs
 * through an activity-result launcher whose answer reaches handleActivityResult, which stores a
 * returned CountryCode on the same view model. Cancelling finishes the host activity.
 */
package no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import no.calvadex.mobile.activity.fragment.MultiActionListener
import androidx.compose.ui.platform.ComposeView
import consent.DataAndConsents
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import countries.CountryCode
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import consent.state.ConsentViewModel
import app.callbacks.IntentKey
import app.callbacks.PhoneNumberAction
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import no.calvadex.mobile.activity.PhoneRegistrationActivity
import no.calvadex.mobile.activity.PickPhoneCountryCodeActivity

/**
 * Fragment used in the registration flow of a phone number
 */
class RegistrationEnterPhoneNumberFragment : FragmentControllerBase() {

    /**
     * Holds the DataAndConsents and the selected country code that the screen and the picker
     * result both read and write; assigned in onCreate before the view is built.
     */
    lateinit var phoneNumberViewModel: ConsentViewModel
    lateinit var offlineSnackbarController: OfflineSnackbarController
    lateinit var dialogController: ErrorDialogController

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * registerForActivityResult requires; action 3 routes the result to handleActivityResult.
     */
    val pickPhoneCountryCodeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MultiActionListener(this, 3) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        val factory = ViewModelProviderFactory(this)
        val viewModel = factory.get(ConsentViewModel::class.java)
        // Throws IllegalStateException when there is no activity or its intent lacks the extra, so
        // only an activity started with DataAndConsents can host this fragment.
        viewModel.setDataAndConsents(dataAndConsentsFromIntent())
        phoneNumberViewModel = viewModel
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        // The dialog controller shares the fragment's dataStoreManager and fragmentTraceId.
        dialogController = addController(
            ErrorDialogController(
                this,
                dataStoreManager,
                fragmentTraceId,
            ),
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                // Continue runs PhoneNumberAction with action 0, the picker launches
                // PickPhoneCountryCodeActivity, and cancel finishes the host activity.
                PhoneNumberScreen(
                    onContinue = { PhoneNumberAction(this@RegistrationEnterPhoneNumberFragment, 0)() },
                    pickPhoneCountryCode = {
                        pickPhoneCountryCodeLauncher.launch(
                            PickPhoneCountryCodeActivity.createIntent(requireContext()),
                        )
                    },
                    onCancel = ::finishActivity,
                    viewModel = phoneNumberViewModel,
                )
            }
        }
    }

    /**
     * Starts PhoneRegistrationActivity with the current data, the selected country code and the
     * registration source, then finishes this activity so it leaves the back stack.
     */
    private val onContinue: () -> Unit = {
        this.startActivity(
            PhoneRegistrationActivity.createIntent(
                context,
                phoneNumberViewModel.dataAndConsents,
                phoneNumberViewModel.countryCode,
                phoneRegistrationSourceFromIntent(),
            ),
        )

        finishActivity()
    }

    /**
     * Throws IllegalStateException when the activity is gone or the CountryCode extra is absent.
     */
    fun countryCodeFromIntent(): CountryCode {
        return activity
            ?.intent
            ?.getParcelableExtra(CountryCode.extraKey)
            ?: throw IllegalStateException("CountryCode cannot be null")
    }

    private fun dataAndConsentsFromIntent(): DataAndConsents =
        activity
            ?.intent
            ?.getParcelableExtra(DataAndConsents.EXTRA_KEY)
            ?: throw IllegalStateException("DataAndConsents cannot be null")

    fun phoneRegistrationSourceFromIntent(): IntentKey {
        val key = activity?.intent?.getStringExtra(IntentKey.extraKey)
        // A missing extra, or no activity, yields IntentKey.UNKNOWN.
        return key?.let { IntentKey.valueOf(it) } ?: IntentKey.UNKNOWN
    }

    /** Closes the number entry (cancel). */
    private fun finishActivity() {
        // Does nothing when the fragment is detached.
        activity?.finish()
    }

    companion object {
        const val TAG =
            "no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment"

        /** The country-code picker's answer (MultiActionListener action 3): a picked code is set on the view model. */
        @JvmStatic
        fun handleActivityResult(fragment: RegistrationEnterPhoneNumberFragment, result: ActivityResult) = with(fragment) {
        // Only RESULT_OK with non-null data carrying a CountryCode changes the view model; a
        // cancelled pick or a missing extra keeps the current code.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val countryCode =
                    data.getParcelableExtra<CountryCode>(CountryCode.extraKey)
                if (countryCode != null) {
                    phoneNumberViewModel.setCountryCode(countryCode)
                }
            }
        }
        }
    }
}
