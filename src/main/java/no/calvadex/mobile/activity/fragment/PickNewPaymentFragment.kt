/*
 * Shows payment options loaded through FavoriteActions and returns a chosen payment result to the
 * calling activity. onCreate reads PaymentOptions and PaymentFormMode from the activity intent and
 * throws if either is absent. It then registers four controllers before calling super.onCreate.
 * onResume shows the saving spinner while paymentController awaits a result, and otherwise reloads
 * the list. Activity results either reload the list, finish with a returned reference, or
 * re-enable the option buttons after a non-OK return.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.view.children
import app.payment2.FavoriteActions
import alert.AlertBuilder
import app.cache.UpdateMode
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.controller.PaymentResultHandler
import app.service.Logger2
import payment.AppPaymentMethod
import payment.PaymentMethod
import payment.PaymentOptions
import app.payment3.PaymentResult
import app.ticket2.ReplacementPaymentRef
import app.ticket2.TextAndMessage
import ui.fragmentDelegate
import ui.isFragmentReady
import com.google.android.material.switchmaterial.SwitchMaterial
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import app.ui.binding.ElementPairAltBinding as PickNewPaymentFragmentBinding
import no.calvadex.mobile.view.module.ElementButton
import newpayment.binding

class PickNewPaymentFragment : FragmentControllerBase(R.layout.pick_new_payment_fragment) {
    /**
     * Read from the intent in onCreate and passed to every list load.
     */
    private lateinit var query: PaymentOptions
    /**
     * Decides in setupSaveSwitch whether the save button is shown.
     */
    lateinit var mode: PaymentFormMode
    private lateinit var offlinePageController: OfflinePageController
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    internal lateinit var paymentController: PaymentResultHandler
    val binding: PickNewPaymentFragmentBinding by fragmentDelegate(this, PickNewPaymentFragmentBinding::bind)
    private lateinit var dialogController: ErrorDialogController

    companion object {
        private val TAG = PickNewPaymentFragment::class.java.name

        @JvmStatic
        private fun dismissPlayStoreDialog(
            di: DialogInterface,
            which: Int
        ) = Unit

        /**
         * Flips the switch inside the button's own binding.
         */
        private fun toggleSwitch(v: ElementButton, view: View) =
            (v.binding.saveSwitch as SwitchMaterial).toggle()

        @JvmStatic
        fun confirmPlayStoreDialog(
            fragment: PickNewPaymentFragment,
            method: PaymentMethod,
            di: DialogInterface,
            which: Int,
        ) = fragment.onConfirmDisplayGoogleResult(method)
    }

    /**
     * Returns without showing anything when detached. The positive button passes the same method
     * on to onConfirmDisplayGoogleResult.
     */
    fun showDialogWithPlayStoreButton(method: PaymentMethod, titleAndMessage: TextAndMessage) {
        val context = context ?: return
        AlertBuilder(context).apply {
            setTitle(titleAndMessage.title)
            setMessage(titleAndMessage.message)
            setPositiveButton { di, which ->
                confirmPlayStoreDialog(this@PickNewPaymentFragment, method, di, which)
            }
            setNegativeButton { di, which -> dismissPlayStoreDialog(di, which) }
        }.create().show()
    }


    private fun populateList() {
        // Both guards stop a load while the fragment cannot display it.
        if (!isFragmentReady()) {
            return
        }
        val context = context ?: return
        binding.run {
            // The first row is hidden for the load. Results and errors go to FragmentDataCallback2
            // together with the dialog and offline-page controllers.
            firstRow.visibility = View.GONE
            FavoriteActions.load(UpdateMode.FORCE_UPDATE, query,
                dataStoreManager,
                fragmentTraceId,
                FragmentDataCallback2(
                    context,
                    this@PickNewPaymentFragment, dialogController,
                    offlinePageController
                ))
        }
    }

    /**
     * Inside run, this is the nullable activity, so both calls are skipped when detached. The data
     * is stored under PaymentResult.resultKey().
     */
    fun setResultAndFinish(data: PaymentResult) = activity.run {
        val i = Intent().putExtra(PaymentResult.resultKey(), data)
        this?.setResult(Activity.RESULT_OK, i)
        this?.finish()
    }

    private fun setupSaveSwitch() {
        val actionButton = binding.actionButton.apply {
            // The switch is turned on in every mode. Only RETURN_PAYMENT_METHOD makes it tappable;
            // other modes hide the button.
            setSwitch(true)
        }

        if (mode == PaymentFormMode.RETURN_PAYMENT_METHOD) {
            actionButton.setOnClickListener { toggleSwitch(actionButton, it) }
        } else {
            actionButton.visibility = View.GONE
        }
    }

    private fun updateSpinnerVisibility(show: Boolean, spinnerMessage: Int) {
        if (!isFragmentReady()) {
            return
        }
        binding.run {
            // With (true, R.string.saving_spinner), the row is hidden and onAction shows the
            // message. With (false, 0), the row is shown and the page is dismissed. With show true
            // and message 0, the row is hidden but onDismiss still runs.
            firstRow.visibility = if (show) View.GONE else View.VISIBLE
            if (show && spinnerMessage != 0) {
                offlinePageController.onAction(spinnerMessage)
            } else {
                offlinePageController.onDismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.log(TAG, "Got activityResult requestCode " + requestCode + "/ resultCode: " + resultCode, true)
        when (requestCode) {
            // Request 4020 reloads the options.
            4020 -> populateList()
            4073 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Finishes only when the extra is present, so RESULT_OK without it leaves the
                    // screen open. The ReplacementPaymentRef is passed where a PaymentResult is
                    // expected.
                    data?.getParcelableExtra<ReplacementPaymentRef>(ReplacementPaymentRef.key())?.let {
                        setResultAndFinish(it)
                    }
                } else {
                    // Re-enable the payment options after a cancelled or failed attempt
                    binding.secondRow.run {
                        // Every child is re-enabled; only ElementButton children also have their
                        // progress state cleared.
                        for (v in children) {
                            v.run {
                                isEnabled = true
                                ((this as? ElementButton)?.setInProgress(false))
                            }
                        }
                        updateSpinnerVisibility(false, 0)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The values are read before the controllers are built and before super.onCreate. A
        // missing activity or extra, or an extra of the wrong type, throws IllegalStateException.
        query = activity?.intent?.let { intent ->
            val key = PaymentOptions.extraKey()
            // API 33 and later use the typed lookup; older versions fall back to an untyped read
            // and an as? cast.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(key, PaymentOptions::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(key) as? PaymentOptions
            }
        } ?: throw IllegalStateException()
        // Enum valueOf throws IllegalArgumentException for a name that matches no PaymentFormMode
        // constant.
        mode = activity?.intent?.getStringExtra(PaymentFormMode.modeKey())?.let(
            PaymentFormMode::valueOf
        ) ?: throw IllegalStateException()

        // The order matters because dialogController and offlineSnackbarController must exist
        // before they are passed into PaymentResultHandler.
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        offlineSnackbarController = addController(OfflineSnackbarController(this))
        dialogController = addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        paymentController = addController(
            PaymentResultHandler(
                dataStoreManager,
                this, dialogController,
                offlineSnackbarController
            )
        )
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Avoids reloading the list while a payment result is still pending.
        if (paymentController.isAwaitingResult) {
            updateSpinnerVisibility(true, R.string.saving_spinner)
        } else {
            populateList()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, after onCreate has already set mode.
        setupSaveSwitch()
    }

    private fun onConfirmDisplayGoogleResult(method: PaymentMethod) {
        val context = context ?: return
        // Other payment method types are ignored.
        if (method is AppPaymentMethod) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=no.dnb.vipps"))
            // FLAG_ACTIVITY_NO_HISTORY keeps the launched activity out of the back stack once the
            // user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(context, R.string.exception_default_title, Toast.LENGTH_LONG).show()
            }
        }
    }
}
