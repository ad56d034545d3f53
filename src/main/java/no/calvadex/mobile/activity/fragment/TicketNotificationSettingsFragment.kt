/*
 * Screen for ticket-expiry notification settings. When the view is created, it asks the view model
 * to load the options, and onNotificationSettingsChanged adds one MinutesChoiceView per option to
 * the container. A pick stores the new position on its option and posts the whole list through
 * saveSettings, after clearing every choice view's options. The last options list and the id of
 * the changed view are kept in fields so that an activity result can retry a load or a save.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import app.ui.binding.CardNotificationBinding as TicketNotificationSettingsFragmentBinding
import app.service.Logger2
import app.model.json.NotificationOption
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.viewmodel.NotificationSettingsViewModel
import preferences.NotificationPreferences
import ui.ViewHelper
import app.util.LocaleUtils
import viewbinding.fragmentBinding
import app.ticket.CardAction
import app.ticket.MinutesChoiceView
import java.util.Locale
import no.calvadex.mobile.activity.fragment.FragmentDataCallback as FavoriteLinesCallback
import notifications.CardAction

class TicketNotificationSettingsFragment : FragmentControllerBase(R.layout.ticket_notification_settings_fragment) {

    val binding by fragmentBinding(TicketNotificationSettingsFragmentBinding::bind)
    private val notificationSettingsViewModel by viewModels<NotificationSettingsViewModel>()
    private lateinit var dialogController: ErrorDialogController
    private lateinit var offlinePageController: OfflinePageController
    lateinit var offlineSnackbarController: OfflineSnackbarController
    /**
     * This is the last list shown by onNotificationSettingsChanged. Request code 4092 re-posts it,
     * and nothing is posted while it is null.
     */
    @JvmField var options: List<NotificationOption>? = null
    /**
     * Holds the id of the MinutesChoiceView whose pick was last posted; it stays null until the
     * first pick.
     */
    private var changingSwitchId: Int? = null

    companion object {
        @JvmField
        val TAG: String = TicketNotificationSettingsFragment::class.java.name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.log(TAG, "Got request code $requestCode. Result code: $resultCode", true)

        when (requestCode) {
            4091 -> {
                if (resultCode == Activity.RESULT_OK) getOptions()
            }
            // This passes no view, so postNotificationSettings falls back to changingSwitchId and
            // throws if no pick has happened yet.
            4092 -> {
                if (resultCode == Activity.RESULT_OK) options?.let { postNotificationSettings(it) }
            }
            // This finishes the host activity whatever the result code is.
            3030 -> {
                activity?.finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * dialogController and offlinePageController are read by getOptions, which onViewCreated
     * calls. They are lateinit, so they must be assigned here first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        offlinePageController = addController(
            OfflinePageController(this, R.id.layout_root),
        )
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewHelper.applySystemBarInsets(view.findViewById(R.id.layout_root))
        getOptions()
    }

    fun getOptions() {
        // A detached fragment has no context, and then no load is started. The callback receives
        // the context, this fragment and both controllers.
        val context = context ?: return
        notificationSettingsViewModel.loadSettings(
            fragmentTraceId,
            true,
            FavoriteLinesCallback(
                context,
                this,
                dialogController,
                offlinePageController
            )
        )
    }

    /**
     * Views are appended to container; existing children are not removed here.
     */
    fun onNotificationSettingsChanged(settings: List<NotificationOption>) {
        val layoutGrp = binding.container
        val context = context ?: return
        val before = getString(R.string.before)
        val whenTicketExpires = getString(R.string.when_ticket_expires)

        options = settings
        for (setting in settings) {
            val switch = MinutesChoiceView(
                context,
                setting.name,
                setting.minuteOptions.toIntArray(),
                before,
                whenTicketExpires
            )
            // The generated id lets postNotificationSettings find this view again through
            // changingSwitchId when it is called without a view.
            switch.id = View.generateViewId()
            val currentSelectedOption: Int? = setting.selected
            val defaultSelectedOption = currentSelectedOption ?: setting.defaultOption
            // Starts at the saved selection, so only a pick of a different position is posted; with
            // none saved, any pick is posted.
            var currentPosition: Int? = currentSelectedOption
            // Example: with selected = null and defaultOption = 2, the view starts at 2 with the
            // flag false. currentPosition is null, so even picking 2 posts.
            switch.updateSelection(
                currentSelectedOption != null,
                defaultSelectedOption
            ) { position ->
                if (position != currentPosition) {
                    currentPosition = position
                    // settings holds this same option object, so the posted list carries the new
                    // position along with every other option.
                    setting.selected = position
                    changingSwitchId = switch.id
                    postNotificationSettings(settings, switch)
                }
            }

            layoutGrp.addView(switch)
        }
    }

    /**
     * Uses sw when given; otherwise it uses the container child with id changingSwitchId. It
     * throws IllegalStateException when no id is stored or the found view is not a
     * MinutesChoiceView.
     */
    private fun postNotificationSettings(settings: List<NotificationOption>, sw: MinutesChoiceView? = null) {
        val layoutGrp = binding.container
        val context = context ?: return

        val switch = sw ?: (layoutGrp.findViewById<View>(
            changingSwitchId ?: throw IllegalStateException("Unknown switch to update")
        ) as? MinutesChoiceView)
        if (switch == null) {
            throw IllegalStateException("Unknown switch to update")
        }

        // Clearing is posted to the view's message queue, so it runs after this method returns.
        // When view is null, nothing is posted.
        layoutGrp.children.forEach { child ->
            val choiceView = child as? MinutesChoiceView
            view?.post { choiceView?.clearOptions() }
        }

        // The full list is sent, not only the changed option. The task gets the chosen view and
        // the container, plus the dialog and snackbar controllers.
        notificationSettingsViewModel.saveSettings(
            fragmentTraceId,
            settings,
            FragmentUpdateTask(
                context,
                this,
                switch,
                layoutGrp,
                dialogController,
                offlineSnackbarController
            )
        )
    }

    fun setupNotificationInfoCard() {
        val context = context ?: return
        LocaleUtils.isScandinavianLocale(Locale.getDefault())
        if ("".isNotEmpty() && !NotificationPreferences.hasHiddenCardNotificationWarning(context)) {
            with(binding.panel) {
                visibility = View.VISIBLE
                setActions(
                    CardAction(
                        title = context.getString(R.string.more_info),
                        onAction = { openInfoUrl("") }
                    ),
                    CardAction(
                        title = context.getString(R.string.do_not_show_again),
                        onAction = { NotificationPreferences.hideCardNotificationWarning(context) }
                    )
                )
            }
        }
    }
}
