/*
 * Builds the settings screen: rows for email receipts, statistics, email and phone registration,
 * restore, advanced settings, the instance name with its QR code, and the app version. onCreate
 * creates the shared error dialog and offline snackbar controllers and hands them to the payment,
 * agreement and notification controllers. onViewCreated sets the fixed texts and click targets.
 * onResume redraws the rows whose values can change in the activities opened from here, and
 * handles a one-time scroll request passed as an intent extra. When no instance name is stored
 * yet, a preference listener fills it in later; onDestroyView removes that listener.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import appinfo.getVersionName
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.controller.PaymentResultHandler
import app.dialog.QrCodeDialogFragment
import extensions.isFragmentReady
import extensions.putBoolean
import extensions.viewBinding
import handlers.NotificationController
import app.notifications.NotificationSettingsPresenter
import app.notifications.PaymentAgreementFragmentHandler
import java.util.Locale
import app.callbacks.IntentKey
import no.fylkestrafikk.tromsbillett.R
import app.payment2.loadPhoneNumber
import no.calvadex.mobile.activity.fragment.EmailRegistrationIntents as EmailRegistrationFragment
import no.calvadex.mobile.activity.ListRestoreActivity
import no.calvadex.mobile.activity.AdvancedSettingsActivity
import no.calvadex.mobile.activity.SettingsActivity
import no.calvadex.mobile.activity.StatisticsSettingsActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import app.ui.binding.SettingsFragmentBinding
import app.phoneregistration.PhoneRegistrationIntents as PhoneRegistrationFragment
import preferences.InstancePreferences
import preferences.StatisticsPreferences
import preferences.UserPreferences
import app.payment2.TicketService
import storage.InstanceNameStore
import util.AppLog
import views.setupTextViews

class SettingsFragment : FragmentControllerBase(R.layout.settings_fragment) {
    /**
     * Both controllers are assigned in onCreate and later passed to
     * SettingsPhoneRegistrationCallback, so setupPhoneRegistration must not run before onCreate.
     */
    private lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController

    private val binding by viewBinding(SettingsFragmentBinding::bind)
    /**
     * Registered only in onViewCreated, and only when no instance name was stored then; it reacts
     * to just the one key and does nothing once the fragment has no context.
     */
    private val onInstanceNamePrefChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            // The instance name may be stored after the view was created
            if ("INP.IN" == key) {
                val context = context ?: return@OnSharedPreferenceChangeListener

                val instance = InstancePreferences.getInstanceName(context)
                setInstanceName(instance)
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLog.logger.log(TAG, "Got activityResult requestCode " + requestCode +
                "/ resultCode: " + resultCode, true)
        // Only a successful result for this request code reloads the phone row; every result is
        // logged and passed on to super.
        if (requestCode == 4079 && resultCode == Activity.RESULT_OK) {
            setupPhoneRegistration()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order of creation matters: each later controller receives instances made above it,
        // and paymentHandler must exist before PaymentAgreementFragmentHandler is built.
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(
            ErrorDialogController(this, dataStoreManager, fragmentTraceId)
        )
        val paymentHandler = addController(
            PaymentResultHandler(
                dataStoreManager, this, dialogController, offlineSnackbarController
            )
        )

        addController(
            PaymentAgreementFragmentHandler(
                dataStoreManager, this, paymentHandler, dialogController, offlineSnackbarController,
                fragmentTraceId
            )
        )

        addController(
            NotificationController(
                dataStoreManager,
                this,
                dialogController,
                offlineSnackbarController,
                fragmentTraceId
            )
        )

        addController(
            NotificationSettingsPresenter(
                dataStoreManager,
                this,
                dialogController,
                offlineSnackbarController,
                fragmentTraceId
            )
        )

        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // The listener is unregistered here whether or not onViewCreated registered it. This stops
        // preference changes from reaching setInstanceName once the view is gone.
        context?.let {
            InstanceNameStore.getSharedPreferences(it)
                .unregisterOnSharedPreferenceChangeListener(onInstanceNamePrefChangeListener)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // These rows are refreshed on every resume because their values can be changed by the
        // activities this screen starts, such as email, statistics and phone registration.
        setupReceipt()
        setStatisticsSubLabel()
        setEmailSubLabel()
        setupPhoneRegistration()

        // Scroll as requested
        activity?.intent?.also {
            // The extra is removed after it is read so later resumes of the same activity, for
            // example after returning from a child screen, do not scroll again.
            if (it.hasExtra(AUTO_SCROLL_ELEMENT)) {
                it.getStringExtra(AUTO_SCROLL_ELEMENT)?.let { autoScroll(it) }
                it.removeExtra(AUTO_SCROLL_ELEMENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment is detached, nothing is set up and the view keeps its layout defaults.
        val context = context ?: return

        with(binding) {
            cardNotifMessage.setMessage(
                getString(R.string.notification_blocked_message, getString(R.string.app_name))
            )

            val inflater = activity?.layoutInflater
            if (inflater != null) {
                setupTextViews(inflater, instanceNameTxt, versionTxt)
            }

            // setupReceipt also runs in onResume; its own guard makes the repeated call harmless.
            setupReceipt()

            statisticsBtn.apply {
                setLabel(getString(
                    R.string.allow_statistics, getString(R.string.app_owner)
                ))

                setOnClickListener {
                    startActivity(Intent(context, StatisticsSettingsActivity::class.java))
                }
            }

            registerEmail.setOnClickListener {
                startActivity(EmailRegistrationFragment.createIntent(context, false))
            }

            restorePnl.setOnClickListener {
                startActivity(Intent(context, ListRestoreActivity::class.java))
            }

            advancedSettingsPnl.setOnClickListener {
                startActivity(Intent(context, AdvancedSettingsActivity::class.java))
            }

            // A stored name is shown at once. An empty name shows the placeholder text with the
            // dash string instead, and the listener waits for the name to be written.
            val instance = InstancePreferences.getInstanceName(context)
            if (instance.isNotEmpty()) {
                setInstanceName(instance)
            } else {
                instanceNameTxt.text = getString(
                    R.string.instance_name,
                    getString(R.string.app_owner_possessive),
                    getString(R.string.dash)
                )

                InstanceNameStore.getSharedPreferences(context)
                    .registerOnSharedPreferenceChangeListener(onInstanceNamePrefChangeListener)
            }

            versionTxt.text = getString(
                R.string.version_name,
                getVersionName(context)
            )

            // The content description is the header text lowercased with English casing rules,
            // regardless of the device locale.
            notificationsHeaderTxt.let {
                it.contentDescription = it.text.toString().lowercase(Locale.ENGLISH)
            }

            headerTxt.let {
                it.contentDescription = it.text.toString().lowercase(Locale.ENGLISH)
            }
        }
    }

    private fun setStatisticsSubLabel() {
        // The sub label shows one of two strings, based on the stored statistics flag.
        if (!isFragmentReady) return
        val context = context ?: return

        val allowStatistics =
            StatisticsPreferences.isStatisticsAllowed(context)

        val subLabel = if (allowStatistics)
            getString(R.string.collect_statistics_allowed)
        else
            getString(R.string.collect_statistics_denied)

        binding.statisticsBtn.setSubLabel(subLabel)
    }

    /**
     * After this runs the QR button stays visible and opens the QR dialog for the stored name.
     */
    private fun setInstanceName(instanceName: String) {
        if (!isFragmentReady) return

        binding.instanceNameTxt.text =
            getString(R.string.instance_name, getString(R.string.app_owner_possessive), instanceName)

        binding.instanceNameQrCode.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                showInstanceNameQrCodeDialog()
            }
        }
    }

    /**
     * The click listener is replaced on each call. This runs from onResume and after a successful
     * phone registration result. The loaded number is handled by
     * SettingsPhoneRegistrationCallback, which gets the phone panel and both shared controllers.
     */
    private fun setupPhoneRegistration() {
        if (!isFragmentReady) return
        val context = context ?: return

        binding.phonePnl.setOnClickListener {
            startActivity(PhoneRegistrationFragment.createIntent(context, IntentKey.SETTINGS_PAGE))
        }

        TicketService.loadPhoneNumber(
            dataStoreManager,
            fragmentTraceId,
            SettingsPhoneRegistrationCallback(
                context,
                this,
                binding.phonePnl,
                dialogController,
                offlineSnackbarController,
                binding.phonePnl
            )
        )
    }

    /**
     * This has two states. With no email address, the switch is hidden and off, and a tap opens
     * email registration and presets AutoReceipt to true. With an address, the switch shows
     * AutoReceipt (default false) and a tap flips it. For example, false becomes true, and the
     * next pass shows the receipt_sent_to text with the switch on.
     */
    private fun setupReceipt() {
        if (!isFragmentReady) return
        val context = context ?: return

        with(binding.receiptPnl) {
            val userEmail = UserPreferences.getEmail(context)
            val autoReceipt =
                UserPreferences.getSharedPreferences(context).getBoolean("AutoReceipt", false)
            if (TextUtils.isEmpty(userEmail.address)) {
                setSubLabel(context.getString(R.string.no_email_saved))
                setRightSwitchVisibility(false)
                setSwitch(false)
                setOnClickListener {
                    startActivity(EmailRegistrationFragment.createIntent(context, true))
                    UserPreferences.getSharedPreferences(context).putBoolean("AutoReceipt", true)
                }
            } else {
                val subText = if (autoReceipt) {
                    context.getString(R.string.receipt_sent_to, userEmail)
                } else {
                    context.getString(R.string.auto_receipt_turned_off)
                }

                setSubLabel(subText)
                setRightSwitchVisibility(true)
                setSwitch(autoReceipt)
                setOnClickListener {
                    UserPreferences.getSharedPreferences(context)
                        .putBoolean("AutoReceipt", !autoReceipt)
                    // The click lambda captured the old autoReceipt value, so setupReceipt must
                    // run again to rebuild the label, the switch and the listener. Without it, a
                    // second tap would write the same value again.
                    setupReceipt()
                }
            }
        }
    }

    private fun showInstanceNameQrCodeDialog() {
        if (!isFragmentReady) return
        val context = context ?: return

        // Look up a QR code dialog that is already shown.
        val signalHolder = parentFragmentManager.findFragmentByTag(
            QrCodeDialogFragment::class.java.name
        )

        if (signalHolder !is QrCodeDialogFragment) {
            // The name is read again from preferences at tap time, not taken from the label.
            val localInstance = InstancePreferences.getInstanceName(context)

            val qrCodeDialog = QrCodeDialogFragment()
            qrCodeDialog.arguments = Bundle().apply { putString("in", localInstance) }
            qrCodeDialog.showDialog(this)
        }
    }

    private fun autoScroll(elementId: String) {
        // Posting to the view's queue delays the lookup until after pending layout, so it reads
        // the header's top position after layout.
        view?.post {
            val sv = binding.scrollViewExt

            // Only AUTO_SCROLL_NOTIFICATIONS maps to a view; any other id, or a null view, leaves
            // the scroll position unchanged.
            val v = when (elementId) {
                AUTO_SCROLL_NOTIFICATIONS -> binding.notificationsHeaderTxt
                else -> null
            }
            v?.also { sv.smoothScrollTo(0, it.top) }
        }
    }

    private fun setEmailSubLabel() {
        if (!isFragmentReady) return
        val context = context ?: return

        // Is email set or not?
        val email = UserPreferences.getEmail(context)
        // An empty or missing address shows the no-email string; otherwise the label is the email
        // object's toString text.
        val emailLabel = if (TextUtils.isEmpty(email.address)) {
            getString(R.string.no_email_saved)
        } else {
            email.toString()
        }

        binding.registerEmail.setSubLabel(emailLabel)
    }

    companion object {
        /**
         * Auto scroll to elements in settings.
         */
        const val AUTO_SCROLL_ELEMENT: String = "ase"
        /**
         * This is the only element id that autoScroll recognises. Put it in the activity intent
         * under AUTO_SCROLL_ELEMENT to have onResume scroll to the notifications header.
         */
        const val AUTO_SCROLL_NOTIFICATIONS: String = "asn"

        /** Scrolls the settings to the element (ViewUpdateRunnable's kind 0). */
        @JvmStatic
        fun scrollToElement(fragment: SettingsFragment, elementId: String) = fragment.autoScroll(elementId)

        /**
         * Used as the log tag in onActivityResult.
         */
        private val TAG: String = SettingsActivity::class.java.name
    }
}
