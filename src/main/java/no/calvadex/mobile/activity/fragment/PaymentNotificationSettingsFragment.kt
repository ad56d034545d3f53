/*
 * Shows the payment notification setting as a minutes choice and saves changes through
 * NotificationSettingsViewModel. onViewCreated calls getOptions, which asks the view model to load
 * settings with a FragmentDataCallback. onNotificationSettingsChanged builds a MinutesChoiceView
 * for the first option and wires it to a PaymentNotificationSwitchListener. Saving goes through
 * postNotificationSettings, which resolves the view to update and passes it, with the list, to
 * saveNotifications inside a FragmentUpdateTask. The controllers created in onCreate are handed to
 * both callbacks, and activity results 4089 and 4090 re-run the load or the save, while 3030
 * closes the activity.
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
import delegates.fragmentDelegate
import app.model.json.NotificationOption
import app.ticket.MinutesChoiceView
import kotlin.jvm.internal.Ref
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.databinding.PaymentNotificationSettingsFragmentBinding
import no.calvadex.mobile.viewmodel.NotificationSettingsViewModel

class PaymentNotificationSettingsFragment : FragmentControllerBase(R.layout.payment_notification_settings_fragment) {

    companion object {
        val TAG: String = PaymentNotificationSettingsFragment::class.java.name
    }

    /**
     * Id of the choice view being changed; postNotificationSettings looks the view up by this id
     * when no view is passed, as in the 4090 retry.
     */
    internal var changingSwitchId: Int? = null
    private lateinit var offlinePageController: OfflinePageController
    /**
     * Not assigned in this class; the 4090 retry resends these options only when they are
     * non-null.
     */
    @JvmField internal var options: List<NotificationOption>? = null
    private lateinit var dialogController: ErrorDialogController
    internal lateinit var offlineSnackbarController: OfflineSnackbarController

    fun getOptions() {
        // With no attached context, nothing is loaded and no callback is created.
        val context = context ?: return
        val traceId = fragmentTraceId

        notificationSettingsViewModel.loadNotifications(
            traceId,
            true,
            FragmentDataCallback(
                context,
                this,
                dialogController,
                offlinePageController
            )
        )
    }

    fun onNotificationSettingsChanged(
        options: List<NotificationOption>
    ) {
        val mainView = binding.listGrp
        val context = context ?: return
        // Only the first option gets a view, and an empty list adds nothing; each call adds a new
        // view without removing earlier ones.
        options.firstOrNull()?.let {
            val choiceView = MinutesChoiceView(
                context,
                title = it.name,
                it.minuteOptions.toIntArray(),
                getString(R.string.before),
                ""
            ).apply {
                // A generated id lets findViewById find this view, which postNotificationSettings
                // relies on together with changingSwitchId.
                id = View.generateViewId()
            }
            // Example: with selected null and defaultOption 15, the view shows 15 and
            // updateSelection receives false as its first argument.
            val selected = it.selected ?: it.defaultOption

            // Starts empty and is handed to the listener, which can write into its element field.
            val selectedSettingId: Ref.ObjectRef<Int?> = Ref.ObjectRef()

            choiceView.updateSelection(it.selected != null, selected, PaymentNotificationSwitchListener(selectedSettingId, it, this, choiceView))

            mainView.addView(choiceView)
        }
    }

    internal fun postNotificationSettings(
        options: List<NotificationOption>,
        choiceView: MinutesChoiceView? = null
    ) {
        val mainView = binding.listGrp
        val context = context ?: return
        // Without an explicit view, the switch being changed is looked up by its id
        val preference = choiceView ?: mainView.findViewById<View>(
            changingSwitchId ?: throw IllegalStateException("Unknown switch to update")
        ) as? MinutesChoiceView ?: throw IllegalStateException("Unknown switch to update")

        // Each refresh is posted to the view's queue, so it runs after this method returns; when
        // the view is null, no refresh is posted.
        mainView.children.forEach {
            val child = it as? MinutesChoiceView
            view?.post { child?.refresh() }
        }

        val traceId = fragmentTraceId
        val updateTask = FragmentUpdateTask(
            context,
            this,
            preference,
            mainView,
            dialogController,
            offlineSnackbarController
        )
        notificationSettingsViewModel.saveNotifications(
            traceId,
            options,
            updateTask
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            4089 -> {
                if (resultCode == Activity.RESULT_OK) {
                    getOptions()
                }
            }
            4090 -> {
                if (resultCode == Activity.RESULT_OK) {
                    options?.let { postNotificationSettings(it) }
                }
            }
            3030 -> {
                activity?.finish()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate; getOptions and postNotificationSettings pass these
        // controllers to their callbacks, so they must exist before onViewCreated.
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getOptions()
    }

    private val binding: PaymentNotificationSettingsFragmentBinding by fragmentDelegate(PaymentNotificationSettingsBinder)

    private val notificationSettingsViewModel: NotificationSettingsViewModel by viewModels()
}
