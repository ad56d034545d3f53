/*
 * Shows the phone registration Compose screen and keeps its DataAndConsents in step with storage.
 * Every onResume reloads the data through loadDataAndConsents. Consent edits are saved through the
 * view model, while removals go through deleteConsent; both report back via
 * PhoneRegistrationRefresher using the fragment's dialog and snackbar controllers. Adding a phone
 * number needs a password, so without one the password screen is started with request code 2008,
 * and onActivityResult retries the add on success. The view model and controllers are set in
 * onCreate, so these calls depend on onCreate having run.
 */
package no.calvadex.mobile.feature.phoneNumber.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import analytics.AnalyticsLogger
import consent.Consent
import consent.DataAndConsents
import consentstore.loadDataAndConsents
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import app.service.Logger2
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.FragmentDataCallback
import no.calvadex.mobile.activity.fragment.FragmentResultHandler
import no.calvadex.mobile.activity.fragment.NewPasswordFragment
import no.calvadex.mobile.activity.fragment.NewPasswordMode
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import consent.state.ConsentViewModel
import app.phoneregistration.PhoneRegistrationComposable
import app.phoneregistration.PhoneRegistrationRefresher
import app.callbacks.IntentKey
import requests.deleteConsent
import instance.BackupSupport
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory

class PhoneRegistrationFragment : FragmentControllerBase() {

    /**
     * Kept in Compose mutable state so that composables reading isRefreshing recompose when it
     * changes.
     */
    private val isRefreshingState = mutableStateOf(false)

    /**
     * Indicator whether the screen content is being refreshed
     */
    var isRefreshing: Boolean
        get() = isRefreshingState.value
        set(refreshing) {
            isRefreshingState.value = refreshing
        }
    /**
     * Read lazily on first access and cached: a missing extra gives UNKNOWN, and so does an access
     * made while no activity is attached, which then stays UNKNOWN for the fragment's life.
     */
    private val registrationSourceDelegate = lazy {
        activity?.intent?.getStringExtra(IntentKey.extraKey)
            ?.let { IntentKey.valueOf(it) }
            ?: IntentKey.UNKNOWN
    }
    val registrationSource: IntentKey by registrationSourceDelegate
    lateinit var phoneNumberViewModel: ConsentViewModel
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    private lateinit var dialogController: ErrorDialogController
    private lateinit var offlinePageController: OfflinePageController

    fun addPhoneNumber() {
        // Returns silently when detached.
        val ctx: Context = context ?: return
        // A phone number is only added once a password exists; otherwise the user is sent to
        // create one first.
        if (BackupSupport.isPasswordSet(ctx)) {
            phoneNumberViewModel.addPhoneNumber(
                dataStoreManager,
                fragmentTraceId,
                FragmentResultHandler(
                    ctx,
                    this,
                    dialogController,
                    offlineSnackbarController,
                ),
            )
        } else {
            // The 2008 request code is matched in onActivityResult, which calls addPhoneNumber
            // again on RESULT_OK; a cancelled password screen ends the attempt.
            startActivityForResult(
                NewPasswordFragment.createIntent(activity, NewPasswordMode.NEW_PASSWORD_SECONDARY),
                2008,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        phoneNumberViewModel = ViewModelProviderFactory(this).get(ConsentViewModel::class.java)
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController =
            addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        // The offline page controller is bound to the view with id layout_root.
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Organization number and contact name are read-only here, and no account-details edit
            // handler is given.
            PhoneRegistrationComposable(
                viewModel = phoneNumberViewModel,
                isEditOrganizationNumberAllowed = false,
                isContactNameEditable = false,
                onAddPhoneNumberClick = this@PhoneRegistrationFragment::addPhoneNumber,
                onEditAccountContactDetailsClick = null,
                registrationSource = registrationSource,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first display, so returning from another screen
        // shows current data.
        fetchDataAndConsents()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each result is logged with its request and result codes before dispatch.
        Logger2.log(TAG, "Got activityResult requestCode $requestCode and resultCode: $resultCode", true)
        when (requestCode) {
            // 4079 only triggers a reload on success; other results leave the screen as is.
            4079 -> {
                if (resultCode == Activity.RESULT_OK) {
                    fetchDataAndConsents()
                }
            }

            // 4080: returned DataAndConsents are saved directly; a missing extra or a non-OK
            // result falls back to reloading, so the screen matches stored state.
            4080 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val dataAndConsents =
                        data?.getParcelableExtra<DataAndConsents>(DataAndConsents.EXTRA_KEY)
                    if (dataAndConsents != null) {
                        writeDataAndConsent(dataAndConsents)
                    } else {
                        fetchDataAndConsents()
                    }
                } else {
                    fetchDataAndConsents()
                }
            }

            2008 -> {
                if (resultCode == Activity.RESULT_OK) {
                    addPhoneNumber()
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Replaces the consent with the same id and saves the whole set; for example, consents [A(id
     * 1), B(id 2)] with a new B' of id 2 become [A, B']. A consent whose id matches none is never
     * appended, yet the unchanged set is still saved.
     */
    fun addConsent(consent: Consent) {
        val dataAndConsents = phoneNumberViewModel.dataAndConsents
        writeDataAndConsent(
            dataAndConsents.copy(
                consents = phoneNumberViewModel.dataAndConsents.consents.map {
                    if (it.id == consent.id) consent else it
                },
            ),
        )
    }

    fun removeConsent(consent: Consent) {
        val ctx = context
        val countryDetails = phoneNumberViewModel.dataAndConsents.countryDetails
        // The unreg_phone analytics event is sent only for phone consents when context and country
        // details exist; the country param is added only when a country code is present.
        if (ctx != null && countryDetails != null && consent.isPhoneConsent) {
            val params = LinkedHashMap<String, String>()
            countryDetails.countryCode?.let { params["country"] = it }
            AnalyticsLogger.logEvent(ctx, fragmentTraceId, "unreg_phone", params)
        }
        // Deletion runs whenever a context exists, even if the analytics event was skipped; unlike
        // writeDataAndConsent, the refresher gets no result bundle.
        context?.let {
            deleteConsent(
                consent.id,
                dataStoreManager,
                fragmentTraceId,
                PhoneRegistrationRefresher(
                    it,
                    this,
                    dialogController,
                    offlineSnackbarController,
                    it.getString(R.string.saving_spinner),
                ),
            )
        }
    }

    fun fetchDataAndConsents() {
        // No reload happens while the fragment is detached.
        context?.let { ctx ->
            loadDataAndConsents(
                dataStoreManager,
                fragmentTraceId,
                FragmentDataCallback(ctx, this, dialogController, offlinePageController),
            )
        }
    }

    private fun writeDataAndConsent(dataAndConsents: DataAndConsents) {
        context?.let { ctx ->
            val resultBundle = Bundle().also {
                it.putParcelable(DataAndConsents.EXTRA_KEY, dataAndConsents)
            }
            phoneNumberViewModel.saveDataAndConsents(
                dataAndConsents,
                dataStoreManager,
                fragmentTraceId,
                PhoneRegistrationRefresher(
                    ctx,
                    this,
                    resultBundle,
                    dialogController,
                    offlineSnackbarController,
                    ctx.getString(R.string.saving_spinner),
                ),
            )
        }
    }

    companion object {
        private const val TAG =
            "no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment"
    }
}
