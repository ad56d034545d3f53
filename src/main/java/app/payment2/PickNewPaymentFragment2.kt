/*
 * A bottom sheet for adding a new method of payment. `newInstance` stores a `PaymentFormMode`
 * ordinal and a `PaymentOptions` in the arguments, and the lazy properties read them back.
 * `onCreate` builds and registers the controllers before the base class runs. `onViewCreated` then
 * binds the header, configures the action button by mode, and starts a forced reload of the
 * options whose results go to `FragmentDataCallback2`. Activity results drive the rest: request
 * 4020 reloads the list, and request 4073 returns a new reference to the host and re-enables the
 * row buttons.
 */
package app.payment2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.launch.AbstractActivity as BaseActivity
import app.cache.UpdateMode
import alert.AlertBuilder as DialogBuilder
import app.extensions.fragmentDelegate
import extensions.isFragmentReady
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.controller.PaymentResultHandler
import app.service.Logger2
import app.ticket2.ReplacementPaymentRef
import app.ticket2.TextAndMessage
import app.ui.ClickListener
import app.lazy.ContextLazy
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.DialogClickHandler
import no.calvadex.mobile.activity.fragment.FragmentDataCallback2
import no.calvadex.mobile.activity.fragment.NegativeClickHandler
import no.calvadex.mobile.activity.fragment.PaymentFormMode
import no.calvadex.mobile.view.module.ElementButton
import payment.PaymentFilter
import payment.PaymentMethod as PaymentMethodOption
import payment.PaymentOptions

class PickNewPaymentFragment2 : PaymentBottomSheet() {
    /**
     * These four controllers are assigned in `onCreate`; reading one earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var dialogController: ErrorDialogController
    lateinit var offlinePageController: OfflinePageController
    lateinit var offlineSnackbarController: OfflineSnackbarController
    lateinit var paymentController: PaymentResultHandler
    /**
     * Built from the root view by `PickNewPaymentBinder`, which throws naming the first required
     * view that is missing.
     */
    val binding by fragmentDelegate(this, PickNewPaymentBinder)
    val modeLazy = ContextLazy {
        // No arguments at all throws. A missing key makes `getInt` return 0, which selects the
        // first enum constant, and an ordinal out of range throws
        // `ArrayIndexOutOfBoundsException`.
        val bundle = arguments ?: throw IllegalStateException("PickNewPaymentFragment.Mode cannot be null")
        val idx = bundle.getInt(PaymentFormMode.key())
        PaymentFormMode.values()[idx]
    }
    val queryLazy = ContextLazy {
        // Throws when either the arguments or the parcelable under this key is missing.
        arguments?.getParcelable<PaymentOptions>(PaymentOptions.extraKey())
            ?: throw IllegalStateException("PaymentMethodQuery cannot be null")
    }
    /**
     * Read only in `onViewCreated`, so a change takes effect only if made before the view is
     * created.
     */
    var switchEnabled: Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.logDebug(
            TAG2,
            "Got activityResult requestCode " + requestCode + "/ resultCode: " + resultCode,
            true
        )
        when (requestCode) {
            // The result code is ignored here; the list is reloaded on any return.
            4020 -> populateList()
            4073 -> {
                // A result other than OK skips straight to re-enabling the buttons below.
                if (resultCode == Activity.RESULT_OK) {
                    // Missing data, or a missing reference extra, returns before the loop below,
                    // so the buttons keep whatever in-progress or disabled state they had.
                    if (data == null) return
                    val playStoreRefResult =
                        data.getParcelableExtra<ReplacementPaymentRef>(ReplacementPaymentRef.key()) ?: return
                    // Hands the reference to the host activity and removes the sheet.
                    notifyPaymentSelected(playStoreRefResult)
                }

                // Re-enable the payment buttons once the add flow has returned
                for (button in binding.secondRow.children.filterIsInstance<ElementButton>()) {
                    button.apply {
                        setInProgress(false)
                        isEnabled = true
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before `super.onCreate`, so the base class already sees the registered
        // controllers. `dialogController` and `offlineSnackbarController` must exist before
        // `paymentController`, which receives both.
        dialogController = ErrorDialogController(this, dataStoreManager, traceId).also { addController(it) }
        // The offline page targets `layout_root`, a view that `PickNewPaymentBinder` requires to
        // be present.
        offlinePageController = OfflinePageController(this, R.id.layout_root).also { addController(it) }
        offlineSnackbarController = OfflineSnackbarController(this).also { addController(it) }
        paymentController = PaymentResultHandler(
            dataStoreManager, this,
            dialogController, offlineSnackbarController
        ).also { addController(it) }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.pick_new_payment_bottom_fragment, container, false) as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeader(view, R.string.add_new_payment_reference, findDefaultIconRes())
        binding.actionButton.apply {
            // Applies `switchEnabled` to the action button before the mode check, so the switch is
            // set even when the button is later hidden.
            setSwitch(switchEnabled)
            // The action button is used only in RETURN_PAYMENT_METHOD mode. In every other mode it
            // is hidden.
            if ((modeLazy.value as PaymentFormMode) == PaymentFormMode.RETURN_PAYMENT_METHOD) {
                setOnClickListener(ClickListener(15, this@PickNewPaymentFragment2, this))
            } else {
                visibility = View.GONE
            }
        }
        // The first load runs once the header and button are configured.
        populateList()
    }

    fun populateList() {
        // Returns without loading when the fragment is not ready or has no context.
        if (!isFragmentReady(this)) {
            return
        }
        val context = context ?: return
        // Hides the first row before loading starts.
        binding.firstRow.visibility = View.GONE
        // Forces a fresh load instead of using cached payment options. The callback casts the
        // host activity to BaseActivity, so the host must be one.
        FavoriteActions.load(
            UpdateMode.FORCE_UPDATE,
            queryLazy.value as PaymentOptions,
            dataStoreManager,
            traceId,
            FragmentDataCallback2(
                requireActivity() as BaseActivity,
                this,
                dialogController,
                offlinePageController
            )
        )
    }

    fun showDialogWithPlayStoreButton(paymentOption: PaymentMethodOption, textAndMessage: TextAndMessage) {
        // Does nothing while the fragment has no context.
        val context: Context = getContext() ?: return
        val builder = DialogBuilder(context)
        builder.setTitle(textAndMessage.title)
        builder.setMessage(textAndMessage.message)
        // The positive handler receives both this fragment and the chosen payment option.
        builder.setPositiveButton(DialogClickHandler(1, this, paymentOption))
        builder.setNegativeButton(NegativeClickHandler(2))
        builder.create().show()
    }

    companion object {
        val TAG2: String = PickNewPaymentFragment2::class.java.name

        /**
         * The sheet the confirm screen adds a method of payment with: the methods that [filter] leaves
         * (no method that already has a saved reference when it asks for new ones only), a pick handed
         * back (RETURN_PAYMENT_METHOD), saved first unless the save row is switched off.
         */
        @JvmStatic
        fun newInstance(filter: PaymentFilter): PickNewPaymentFragment2 = PickNewPaymentFragment2().apply {
            arguments = Bundle().apply {
                // The mode is stored as an ordinal, which `modeLazy` turns back into the enum by
                // index.
                putInt(PaymentFormMode.key(), PaymentFormMode.RETURN_PAYMENT_METHOD.ordinal)
                // Only the third argument varies, taken from `filter.newMethodsOnly`; the other
                // three are fixed.
                putParcelable(PaymentOptions.extraKey(), PaymentOptions(false, true, filter.newMethodsOnly, false))
            }
        }
    }
}
