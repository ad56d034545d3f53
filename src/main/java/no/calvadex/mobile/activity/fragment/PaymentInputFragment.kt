/*
 * Hosts a web view that shows a payment card form and turns the addresses it reaches into an
 * activity result. The companion builds the launching intent with the trace id and page address as
 * extras. onViewCreated reads those extras back, configures the web view with a
 * FragmentWebViewClient and loads the page, so the activity must be started with those extras or
 * onViewCreated throws. handleFinishUrl and isPageFinishedRedirectUrl classify addresses by
 * case-insensitive substring matches, finishing the activity with OK or cancelled and echoing the
 * returnPackage extra. Request code 4037 either reloads the stored page or cancels.
 */
package no.calvadex.mobile.activity.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.fragment.controller.OfflinePageController
import delegates.fragmentDelegate
import app.util.AppGlobals
import java.util.Locale
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.databinding.PaymentInputFragmentBinding
import no.calvadex.mobile.activity.PaymentInputActivity
import no.calvadex.mobile.restful.TraceId

class PaymentInputFragment : FragmentControllerBase(R.layout.payment_input_fragment) {

    companion object {
        private const val TRACE_ID = "traceId"
        private const val CREATE_AGREEMENT = "createAgreement"
        private const val CONFIRMATION_URL = "confirmationUrl"
        const val TAG: String = "PaymentInputFragment"

        private const val DIALOG_SMOOTH_DELAY_MS = 500

        /** The card form for a purchase's payment page at [url] (ConfirmPurchaseFragment, request RC_ENTER_CARD_DATA). */
        fun createIntent(context: Context, traceId: TraceId, url: String, isVipps: Boolean, vippsDescription: String?): Intent =
            Intent(context, PaymentInputActivity::class.java).putExtra(TRACE_ID, traceId.value).putExtra(CONFIRMATION_URL, url)
                .putExtra(CREATE_AGREEMENT, false).putExtra("isVipps", isVipps).putExtra("vippsDescription", vippsDescription)

        /** The 4037 retry's reload (PaymentInputRunnable kind 0): the page again, the overlay hidden. */
        @JvmStatic
        fun reloadPaymentPage(fragment: PaymentInputFragment) {
            // The load is skipped while paymentUrl is still null, which is the case before
            // onViewCreated has run; the root is hidden either way, as in the OK branch of
            // onActivityResult.
            fragment.paymentUrl?.let { fragment.binding.webView.loadUrl(it) }
            fragment.binding.root.visibility = View.GONE
        }
    }

    /**
     * Set only in onViewCreated from the CONFIRMATION_URL extra and null until then, which the
     * reload paths tolerate through let.
     */
    private var paymentUrl: String? = null

    /**
     * Starts as the fragment's own trace id and is replaced in onViewCreated by the one passed in
     * the intent, so log lines written before that carry the fragment's id.
     */
    @JvmField var traceId = getFragmentTraceId()

    /**
     * Created in onCreate before super.onCreate, and used in onViewCreated to call onAction with
     * the loading-form message.
     */
    internal lateinit var offlinePageController: OfflinePageController

    @JvmField var pageLoaded: Boolean = false
    @JvmField var pageLoadedWithErrors: Boolean = false

    val binding: PaymentInputFragmentBinding by fragmentDelegate(PaymentInputFragmentBinding::bind)

    @JvmField var timeoutThread: Thread? = null

    // Closes the activity with an OK or cancelled result when the url is a known finish redirect
    fun handleFinishUrl(url: String): Boolean {
        // Without a host activity there is nothing to finish, so the address is reported as not
        // handled.
        val activity = activity ?: return false
        val intent = activity.intent
        // The returnPackage extra supplied by the caller is passed back unchanged in both the OK
        // and the cancelled result.
        val bundle = intent?.getParcelableExtra<Parcelable>("returnPackage")

        try {
            // An address matching neither the OK nor the cancel group falls through, is logged and
            // yields false.
            if (url.isRedirectOk() || url.isAeraRedirectOk()) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("returnPackage", bundle))
                activity.finish()
                AppGlobals.LOGGER.logTraced(TAG, "Finishing activity", traceId = traceId)
                return true
            }
            if (url.isRedirectCancel() || url.isAeraRedirectCancel() ||
                url.isAeraRedirectError()
            ) {
                activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("returnPackage", bundle))
                activity.finish()
                AppGlobals.LOGGER.logTraced(TAG, "Finishing activity", traceId = traceId)
                return true
            }
            AppGlobals.LOGGER.logTraced(TAG, "Redirect som ikke er finish url: $url", traceId = traceId)
            return false
        } catch (ex: Exception) {
            AppGlobals.LOGGER.logTraced(TAG, "Exception checking finish url: $url", traceId = traceId)
        }
        // Reached only when one of the checks throws; the failure is treated the same as an
        // address that is not a finish address.
        return false
    }

    /**
     * True for any address on the checked host, whatever outcome marker it carries; the Ok, Cancel
     * and Error checks each add a marker test on top of it.
     */
    private fun String.isAeraRedirect(): Boolean {
        return this.lowercase(Locale.ENGLISH).contains("://provider.example")
    }

    /**
     * Both the address and the marker are lowercased with Locale.ENGLISH, so an address containing
     * Id_Out_Card_Done still matches; without the host check passing, the marker alone gives
     * false.
     */
    private fun String.isAeraRedirectOk(): Boolean {
        return this.isAeraRedirect() &&
            (
                this.lowercase(Locale.ENGLISH).contains("ID_OUT_CARD_DONE".lowercase(Locale.ENGLISH)) ||
                    this.lowercase(Locale.ENGLISH).contains("ID_OUT_PROCEED_PAYMENT".lowercase(Locale.ENGLISH))
                )
    }

    private fun String.isAeraRedirectCancel(): Boolean {
        return this.isAeraRedirect() &&
            (
                this.lowercase(Locale.ENGLISH).contains("ID_OUT_CARD_CANCEL".lowercase(Locale.ENGLISH)) ||
                    this.lowercase(Locale.ENGLISH).contains("ID_OUT_CANCEL_PAYMENT".lowercase(Locale.ENGLISH))
                )
    }

    /**
     * handleFinishUrl puts error markers in the same branch as cancel, so an error ends the
     * activity with RESULT_CANCELED.
     */
    private fun String.isAeraRedirectError(): Boolean {
        return this.isAeraRedirect() &&
            (
                this.lowercase(Locale.ENGLISH).contains("ID_OUT_ERROR".lowercase(Locale.ENGLISH)) ||
                    this.lowercase(Locale.ENGLISH).contains("ID_OUT_ERROR_PAYMENT".lowercase(Locale.ENGLISH))
                )
    }

    /**
     * Wider than handleFinishUrl: any address on the host checked by isAeraRedirect counts, even
     * one without an OK, cancel or error marker, which handleFinishUrl would log and reject.
     */
    fun isPageFinishedRedirectUrl(url: String): Boolean {
        return url.isRedirectOk() || url.isRedirectCancel() || url.isAeraRedirect()
    }

    private fun String.isRedirectOk(): Boolean {
        return this.lowercase(Locale.ENGLISH).contains("://approved.example/")
    }

    private fun String.isRedirectCancel(): Boolean {
        return this.lowercase(Locale.ENGLISH).contains("://abort.example/")
    }

    /**
     * For request 4037, OK reloads the saved page and hides the root, while any other result
     * cancels the activity; other request codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppGlobals.LOGGER.logAlways(TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", true)
        when (requestCode) {
            4037 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Reload the payment page once the view is ready
                        view?.post {
                            paymentUrl?.let {
                                binding.webView.loadUrl(it)
                            }
                            binding.root.visibility = View.GONE
                        }
                    }
                    else -> {
                        activity?.let { args ->
                            args.setResult(
                                Activity.RESULT_CANCELED,
                                Intent().putExtra(
                                    "returnPackage",
                                    args.intent.getBundleExtra("returnPackage")
                                )
                            )
                            args.finish()
                        }
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate, so the controller is already registered when the base
        // class's onCreate runs.
        offlinePageController = addController(OfflinePageController(this, R.id.layout_root))
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webSettings = binding.webView.settings
        // This is the setting that the SuppressLint annotation on the method covers.
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = false
        val userAgent = webSettings.userAgentString
        AppGlobals.LOGGER.logDebug(TAG, "Webview user agent: $userAgent")

        binding.webView.webViewClient = FragmentWebViewClient(this, 1)

        offlinePageController.onAction(R.string.dialog_loading_payment_url_spinner_message_loading_form)

        // A missing activity, trace id or confirmation address each throw IllegalStateException,
        // so the fragment works only when the intent carries both extras.
        val extras = (activity ?: throw IllegalStateException()).intent
        traceId = TraceId(extras.getStringExtra(TRACE_ID) ?: throw IllegalStateException())
        paymentUrl = extras.getStringExtra(CONFIRMATION_URL) ?: throw IllegalStateException()
        AppGlobals.LOGGER.logTraced(TAG, "Webview init load: $paymentUrl", traceId = traceId)
        // The non-null assertion cannot fail here, because two lines above a missing address
        // already threw.
        binding.webView.loadUrl(paymentUrl!!)
    }
}
