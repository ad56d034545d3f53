/*
 * Shows the user's stored email address and lets them add, change or remove it. updateAllViews
 * reads the registered email and rebuilds the button rows: one Add row when the address is empty,
 * or Change and Remove rows otherwise. Add and Change open the input dialog, whose callback leads
 * to onEmailEntered; it saves the address, refreshes the views and, in fullscreen-dialog mode,
 * returns the address as the activity result and finishes. onResume re-attaches the callback to a
 * dialog still held by the fragment manager, because the callback belongs to this fragment
 * instance.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.countdown.UnderlineLinkSpan
import app.dialog.DialogText
import app.dialog.SelectionCallback
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.launch.AbstractActivity
import app.payment2.FavoriteActions
import app.payment2.findDialog
import app.payment2.newInstance
import app.payment2.setSelectionCallback
import app.payment2.showWithTarget
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ticket2.TrimmedText
import app.util.LocaleUtils
import instance.PreferencesHolder
import prefs.TariffZoneWrapper
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.view.module.ClickableRow
import java.util.Locale
import extensions.fragmentDelegate
import extensions.isFragmentReady
import extensions.putStringPref

class EmailRegistrationFragment : FragmentControllerBase(R.layout.email_registration_fragment) {
    private val binding by fragmentDelegate(EmailRegistrationBinder.BINDER)
    /**
     * Kept as a field so the same callback instance can be set on a new dialog in showEmailDialog
     * and re-set on a restored dialog in onResume.
     */
    private val onInputEmailDialogListener = SelectionCallback { enteredEmail: TrimmedText ->
        onEmailEntered(
            enteredEmail
        )
    }

    /**
     * Controller for handling FragmentTraceId and errors
     */
    private lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController

    /**
     * The controllers are added before super.onCreate, so they are already registered when the
     * base class runs its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(
            ErrorDialogController(
                this, dataStoreManager,
                fragmentTraceId
            )
        )
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (isFullscreenDialogMode) {
            val activity = activity
            if (activity is AbstractActivity) {
                val supportActionBar = activity.supportActionBar
                supportActionBar?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A dialog that survived recreation still points at the old fragment's callback, so it is
        // looked up and re-wired here before the views are refreshed.
        var dialog = FavoriteActions.findDialog(parentFragmentManager)
        if (dialog != null) {
            dialog.setSelectionCallback(onInputEmailDialogListener)
        }
        updateAllViews()
    }

    override fun onStart() {
        setupPrivacyPolicyLink()
        super.onStart()
    }

    /**
     * True only when an activity and its intent exist and the launching intent carries the "fsd"
     * extra set to true; it defaults to false, so a plain embed never finishes the activity.
     */
    private val isFullscreenDialogMode: Boolean
        get() = activity != null && activity!!.intent != null && activity!!.intent.getBooleanExtra(
            FULLSCREEN_DIALOG,
            false
        )

    /**
     * Skipped when the fragment is not ready, because saving needs a context and returning needs
     * the activity.
     */
    private fun onEmailEntered(enteredEmail: TrimmedText) {
        if (!isFragmentReady()) {
            return
        }
        saveAndUpdateEmail(enteredEmail)
        finishAndReturn(enteredEmail)
    }

    /**
     * Runs from onStart before super, so the link text is rebuilt on every start.
     */
    private fun setupPrivacyPolicyLink() {
        val contentText = binding.title
        val templateStr =
            getString(R.string.email_and_privacy, getString(R.string.app_owner_possessive))
        val privacyPolicyLinkListener = View.OnClickListener {
            var uri: Uri? = null
            // The locale is checked when the link is tapped, not when the text is built, so a
            // locale change made while the screen is shown picks the matching page.
            uri = if (LocaleUtils.isScandinavianLocale(Locale.getDefault())) {
                Uri.parse("https://transit.example/meny/billetter-og-priser/app")
            } else {
                Uri.parse("https://transit.example/menu/tickets-and-fares/app")
            }
            val browserIntent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(browserIntent)
        }
        val text = UnderlineLinkSpan.linkify(templateStr, privacyPolicyLinkListener)
        contentText.text = text
        // Without LinkMovementMethod the clickable span in the text would not receive taps.
        contentText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showEmailDialog() {
        val context = context ?: return
        val dialogText = DialogText(
            getString(R.string.email_address),
            "",
            getString(R.string.save),
            getString(R.string.cancel)
        )
        // The dialog opens with the current address filled in, or with empty text when none is
        // stored.
        val registeredEmail = TariffZoneWrapper.getRegisteredEmail(context)
        val dialog = FavoriteActions.newInstance(
            dialogText,
            registeredEmail, true
        )
        dialog.setSelectionCallback(onInputEmailDialogListener)
        dialog.showWithTarget(this)
    }

    /**
     * With an empty stored address the label reads "no email saved" and only Add is offered; with
     * an address the label shows it and Change and Remove are offered, so the rows always match
     * the stored state.
     */
    private fun updateAllViews() {
        val context = context ?: return
        val registeredEmail = TariffZoneWrapper.getRegisteredEmail(context)
        val emailText = registeredEmail.text
        val emailTextView =
            binding.contentPanel.requireViewById<TextView>(R.id.registered_email_txt)
        emailTextView.text = if (TextUtils.isEmpty(emailText)) getString(R.string.no_email_saved) else registeredEmail.toString()
        if (TextUtils.isEmpty(emailText)) {
            binding.contentPanel.setButtons(createAddEmail(context))
        } else {
            binding.contentPanel.setButtons(
                createChangeEmail(context),
                createRemoveEmail(context)
            )
        }
    }

    private fun createAddEmail(context: Context): ClickableRow {
        val addButton = ClickableRow(context)
        addButton.setLabel(R.string.add)
        addButton.setLabelColor(context.getColor(R.color.secondary_flat))
        // Only the Add row sets displayOfflinePanelAsCard; Change and Remove leave it unset.
        addButton.displayOfflinePanelAsCard = true
        addButton.setOnClickListener { showEmailDialog() }
        return addButton
    }

    private fun createChangeEmail(context: Context): ClickableRow {
        val changeButton = ClickableRow(context)
        changeButton.setLabel(R.string.change)
        changeButton.setLabelColor(context.getColor(R.color.text_dialog_neg_btn))
        changeButton.setOnClickListener { showEmailDialog() }
        return changeButton
    }

    private fun createRemoveEmail(context: Context): ClickableRow {
        val removeButton = ClickableRow(context)
        removeButton.setLabel(R.string.remove)
        removeButton.setLabelColor(context.getColor(R.color.text_dialog_neg_btn))
        removeButton.setOnClickListener { displayConfirmRemoveEmail() }
        return removeButton
    }

    /**
     * Removal needs confirmation: Cancel only closes the dialog, while the positive button is
     * handed to FragmentDialogClickListener with this fragment and 0.
     */
    private fun displayConfirmRemoveEmail() {
        val context = context ?: return
        val dialog = MaterialAlertDialogBuilder(context)
        dialog.setTitle(getString(R.string.confirm_remove_email_title))
        dialog.setMessage(getString(R.string.confirm_remove_email_message))
        dialog.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog1: DialogInterface?, which: Int -> }
        dialog.setPositiveButton(
            getString(R.string.remove), FragmentDialogClickListener(this, 0)
        )
        dialog.create().show()
    }

    /**
     * Stores empty text, so the next updateAllViews shows the "no email saved" label and the Add
     * row.
     */
    fun removeRegisteredEmail() {
        saveAndUpdateEmail(TrimmedText(""))
    }

    /**
     * Does nothing when detached; otherwise writes the address under "Email.Address" and refreshes
     * the rows.
     */
    private fun saveAndUpdateEmail(email: TrimmedText) {
        val context = context ?: return
        val userSettings = PreferencesHolder.defaultSettings.getSettings(context)
        putStringPref(userSettings, "Email.Address", email.toString())
        updateAllViews()
    }

    /**
     * Outside fullscreen-dialog mode this does nothing and the screen stays open after saving.
     */
    private fun finishAndReturn(email: TrimmedText) {
        val activity = activity ?: return
        if (isFullscreenDialogMode) {
            val returnValue = Intent()
                .putExtra(TrimmedText.COMPANION.extraKey(), email.toBundle())
            // A "returnPackage" bundle from the launching intent is copied back unchanged, so the
            // caller gets back the context it sent along with the email.
            if (activity.intent.hasExtra("returnPackage")) {
                returnValue.putExtra(
                    "returnPackage",
                    activity.intent.getBundleExtra("returnPackage")
                )
            }
            activity.setResult(Activity.RESULT_OK, returnValue)
            activity.finish()
        }
    }

    companion object {
        /**
         * Key of the boolean extra in the host activity's intent that turns on fullscreen-dialog
         * mode.
         */
        private const val FULLSCREEN_DIALOG = "fsd"
        private val TAG = EmailRegistrationFragment::class.java.name
    }
}
