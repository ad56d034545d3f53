/*
 * Lets the user choose a payment option and returns it to the activity that launched this screen.
 * onCreate reads a PaymentSelection from the host activity's intent and registers the error-dialog
 * and offline-page controllers. Each resume clears the containers and asks FavoriteActions for
 * payment options, with a callback that reports through those controllers. The button opens the
 * new-payment screen for a result under request code 2013. A successful result carrying a
 * PaymentResult goes to setResultAndFinish, which passes it back with RESULT_OK and closes the
 * activity.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isGone
import app.payment2.FavoriteActions
import app.ticket2.PaymentSelection
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import extensions.fragmentDelegate
import extensions.isFragmentReady
import app.util.AppGlobals
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import app.ui.binding.ActionsBinding as PickPaymentFragmentBinding
import newpayment.createIntent
import app.payment3.PaymentResult

// Reads a Parcelable extra with the typed API on Android 13 and later.
private inline fun <reified T : Parcelable> Intent.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }

class PickPaymentFragment : FragmentControllerBase(R.layout.pick_payment_fragment) {
    val binding: PickPaymentFragmentBinding by fragmentDelegate(PickPaymentFragmentBinding::bind)
    private lateinit var offlinePageController: OfflinePageController
    private lateinit var dialogController: ErrorDialogController
    internal lateinit var pickPaymentQuery: PaymentSelection

    override fun onCreate(savedInstanceState: Bundle?) {
        // The selection can only come from the launching intent, and setupPickNewPayment needs it
        // to build its intent, so a missing extra fails at once with IllegalStateException.
        pickPaymentQuery = activity?.intent?.getParcelableCompat<PaymentSelection>(PaymentSelection.extraKey)
            ?: throw IllegalStateException()
        dialogController =
            addController(ErrorDialogController(this, dataStoreManager, fragmentTraceId))
        offlinePageController = addController(
            OfflinePageController(
                this,
                R.id.layout_root
            )
        )
        // Both controllers are registered before super.onCreate runs, and the callback built in
        // populateList depends on them.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPickNewPayment()
    }

    override fun onResume() {
        super.onResume()
        // Because the list reloads on every resume, it also refreshes after the user returns from
        // another screen, such as the new-payment screen.
        populateList()
    }

    private fun populateList() {
        // The fetch is skipped while the fragment is not ready or detached, because the callback
        // needs a Context.
        if (!isFragmentReady) return
        val context = context ?: return

        // The primary container is hidden and the secondary one emptied, so a repeated load does
        // not add its rows after the previous ones.
        binding.primaryContainer.isGone = true
        binding.secondaryContainer.removeAllViews()
        FavoriteActions.fetchPaymentOptions(
            dataStoreManager,
            fragmentTraceId,
            FragmentDataCallback2(context, this, dialogController, offlinePageController),
        )
    }


    private fun setupPickNewPayment() {
        // The context is read only once, when the view is created; if it is null then, the button
        // never gets a click listener.
        val context = context
        val query = pickPaymentQuery
        if (context != null) {
            binding.button.setOnClickListener {
                startActivityForResult(
                    PickNewPaymentFragment.createIntent(
                        context,
                        query.paymentMode,
                        query.newPaymentQuery
                    ), 2013)
            }
        }
    }

    /**
     * Only the PaymentResult extra is returned. If the fragment is not attached, nothing is set
     * and the activity stays open.
     */
    fun setResultAndFinish(payment: PaymentResult) {
        val activity: Activity? = activity
        if (activity != null) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra(PaymentResult.extraKey, payment)
            )
            activity.finish()
        }
    }

    companion object {
        private val TAG = PickPaymentFragment::class.java.name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppGlobals.LOGGER.debug(
            TAG,
            "Got activityResult requestCode " + requestCode + "/ resultCode: " + resultCode,
            true
        )
        // Code 2013 matches the startActivityForResult call above. A cancelled result or a missing
        // extra leaves this screen open.
        when (requestCode) {
            2013 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<PaymentResult>(PaymentResult.extraKey)?.let { setResultAndFinish(it) }
                }
            }
            // This reloads the list whatever the result code is.
            4020 -> populateList()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
