/*
 * Hosts a city bike web page in a WebView and shows it only after a password check, a location
 * permission check and a location-services check pass. onViewCreated runs checkPassword, which may
 * start a new-password screen and then a payment-agreement screen before asking for location
 * permission. Permission outcomes are stored both in a field and as an extra on the host
 * activity's intent, and onResume reads that state to show either an error card or the WebView.
 * displayWebView fetches the page URL only when online. It is guarded by webViewHasLoaded, which
 * onActivityResult clears so the page can be retried.
 */
package no.calvadex.mobile.activity.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.payment2.FavoriteActions
import binding.fragmentDelegate
import app.cache.UpdateMode
import app.common.AppEnvironment
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.controller.PaymentResultHandler
import app.login.DepartureDefaults
import app.util.AppGlobals
import instance.BackupSupport
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.AbstractActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.databinding.CitybikeFragmentBinding
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.viewmodel.BottomNavTabViewModel
import payment.PaymentOptions
import app.ticket2.Authentication
import app.remote.ToolbarHelper
import util.LocationUtils
import newpayment.createIntent

class CityBikeFragment : FragmentControllerBase(R.layout.citybike_fragment) {
    /**
     * Set only in onRequestPermissionsResult; null until the first permission dialog returns.
     */
    private var locationPermissionDenied: Boolean? = null
    private var locationPermissionDeniedDoNotAskAgain: Boolean? = null
    /**
     * The state that decides what onResume shows: GRANTED loads the WebView, either denial shows
     * an error card, and null shows nothing new.
     */
    private var locationPermissionState: LocationPermissionState? = null
    lateinit var offlinePageController: OfflinePageController
    private lateinit var dialogController: ErrorDialogController
    private lateinit var offlineSnackbarController: OfflineSnackbarController
    lateinit var paymentController: PaymentResultHandler
    private val bottomNavTabViewModel: BottomNavTabViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The controllers are registered before super.onCreate runs, and paymentController needs
        // dialogController and offlineSnackbarController to exist already, so this order must be
        // kept.
        offlinePageController =
            addController(OfflinePageController(this, R.id.layout_root))
        dialogController = addController(
            ErrorDialogController(
                this, dataStoreManager, fragmentTraceId
            )
        )
        offlineSnackbarController =
            addController(OfflineSnackbarController(this))
        paymentController = addController(
            PaymentResultHandler(
                dataStoreManager, this,
                dialogController,
                offlineSnackbarController
            )
        )
        super.onCreate(savedInstanceState)
    }


    /**
     * Public fields: this class only resets them to false, and displayWebView returns early while
     * webViewHasLoaded is true.
     */
    @JvmField
    var webViewHasLoaded = false
    @JvmField
    var hasError = false
    @SuppressLint("SetJavaScriptEnabled", "WebViewApiAvailability")
    private fun setupWebView() {
        val webView = binding.cityBikeWebView
        val webSettings = webView.settings
        // JavaScript, geolocation and DOM storage are switched on for the page this fragment
        // loads.
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.setSupportZoom(false)
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = false
        webSettings.domStorageEnabled = true


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppGlobals.LOGGER.log(
                TAG,
                "WebView version:" + WebView.getCurrentWebViewPackage()?.versionName,
                traceId = fragmentTraceId
            )
        }

        // Remote debugging of WebView contents is enabled in every environment except PROD.
        if (AppEnvironment.current != AppEnvironment.PROD) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Forces WebView to scale correctly based on user defined settings.
        val configuration = resources.configuration
        val fontScale = configuration.fontScale
        // Scales the WebView's text by the system font scale, e.g. a textZoom of 100 with
        // fontScale 1.3 gives 130; toInt truncates any fraction.
        webSettings.textZoom = (webSettings.textZoom * fontScale).toInt()
        webView.webChromeClient = TraceWebChromeClient(fragmentTraceId)
        webView.webViewClient = FragmentWebViewClient(this, 0)
        // Handles the back key on key-down only: if the page has scrolled more than 100 px, e.g.
        // scrollY 250, it jumps to the top and consumes the key. At scrollY 50, or on key-up, it
        // returns false so the normal back handling runs.
        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
                return if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            if (webView.scrollY > 100) {
                                webView.scrollTo(0, 0)
                                return true
                            }
                        }
                    }
                    false
                } else false
            }
        })
    }

    private fun displayWebView() {
        // Avoids fetching the URL again once the page has loaded; onActivityResult clears the flag
        // before retrying.
        if (webViewHasLoaded) {
            return
        }

        val context = context ?: return

        // only show WebView if location is enabled
        binding.cityBikeWebView.visibility = View.GONE
        if (!LocationUtils.isLocationEnabled(context)) {
            showErrorCard(
                LocationError(
                    titleRes = R.string.location_disabled_title,
                    messageRes = R.string.location_disabled_message_citybike,
                    buttonTextRes = R.string.location_disabled_posBtn,
                    type = ErrorCardType.DISABLED
                )
            )
            return
        }

        dismissErrorPanel()
        val isOnline = LocationUtils.isOnline(context)

        if (isOnline) {
            // Shows a loading spinner while the URL is fetched asynchronously; CityBikeCallback
            // receives the result.
            offlinePageController.onAction(R.string.dialog_loading_spinner)
            val callback = CityBikeCallback(context, this)
            DepartureDefaults.fetchCityBikeUrl(dataStoreManager, fragmentTraceId, callback)
        } else {
            binding.cityBikeWebView.visibility = View.GONE
            // When there is no connection, the offline page is shown with request code 4088, the
            // same code whose onActivityResult branch resets the flags and calls displayWebView
            // again.
            offlinePageController.onResult(4088, null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the permission state under the same key that is also used for the activity intent
        // extra.
        outState.putParcelable(PERMISSION_STATE, locationPermissionState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // restores the location permission state from the activity intent
        locationPermissionState =
            activity?.intent?.let {
                // From Android 13 the typed getParcelableExtra overload is used; older versions
                // read an untyped Parcelable and cast it, giving null if the type differs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        PERMISSION_STATE,
                        LocationPermissionState::class.java
                    )
                } else {
                    it.getParcelableExtra<Parcelable>(PERMISSION_STATE) as? LocationPermissionState
                }
            }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppGlobals.LOGGER.log(
            TAG,
            "Got activityResult requestCode $requestCode/ resultCode: $resultCode",
            traceId = fragmentTraceId
        )
        when (requestCode) {
            // Results from the password screens go to onSaveNewPasswordResult, which may continue
            // to the payment screen.
            2008, 4034 -> onSaveNewPasswordResult(resultCode, data)
            // 4098 is the code checkPassword uses to start the new-password screen: on success the
            // flow moves on to the permission check. Otherwise the selected bottom tab is re-sent
            // and this fragment is popped.
            4098 -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestLocationPermission()
                } else {
                    bottomNavTabViewModel.handleEvent(bottomNavTabViewModel.selectedTab)
                    activity?.supportFragmentManager?.popBackStack()
                }
            }

            4088 -> {
                webViewHasLoaded = false
                hasError = false
                displayWebView()
            }

            // 2027 is the code used for the payment-agreement screen; on any result the load flags
            // are cleared and the page is retried.
            2027 -> {
                webViewHasLoaded = false
                hasError = false
                displayWebView()
            }

            3027 -> if (resultCode == Activity.RESULT_OK) {
                super.onActivityResult(requestCode, resultCode, data)
            } else {
                bottomNavTabViewModel.handleEvent(bottomNavTabViewModel.selectedTab)
                activity?.supportFragmentManager?.run {
                    popBackStack()
                }
            }

            // A saved payment form is reported to BackupSupport before the base class handles the
            // result; a cancel leaves the screen as in the 4098 case.
            4073 -> if (resultCode == Activity.RESULT_OK) {
                onNewFormOfPaymentSaved()
                super.onActivityResult(requestCode, resultCode, data)
            } else {
                bottomNavTabViewModel.handleEvent(bottomNavTabViewModel.selectedTab)
                activity?.supportFragmentManager?.run {
                    popBackStack()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onNewFormOfPaymentSaved() {
        val context = context ?: return
        BackupSupport.onPaymentSaved(context)
    }

    private fun checkPassword() {
        val context = context ?: return

        // prompt the user to create a password if they haven't yet.
        if (!BackupSupport.hasPassword(context)) {
            startActivityForResult(
                NewPasswordFragment.createIntent(
                    context,
                    NewPasswordMode.NEW_PASSWORD_SECONDARY
                ), 4098
            )
        } else if (BackupSupport.isPasswordBlocked(context)) {
            dialogController.showPasswordBlockedDialog()
        } else {
            requestLocationPermission()
        }
    }

    private fun onSaveNewPasswordResult(resultCode: Int, data: Intent?) {
        val context = context ?: return

        when (resultCode) {
            // Only RESULT_OK is handled; any other result code does nothing.
            Activity.RESULT_OK -> if (!BackupSupport.isPasswordBlocked(context)) {
                val paymentIntent: Intent
                // Wallet payments are allowed on the payment-agreement screen opened after a new
                // password is saved.
                val paymentOptions = PaymentOptions(allowWallet = true)
                paymentIntent =
                    PickNewPaymentFragment.createIntent(
                        context,
                        PaymentFormMode.SAVE_AGREEMENT,
                        paymentOptions
                    )
                startActivityForResult(paymentIntent, 2027)
            } else {
                // When the password is blocked, an Authentication under extra key "p" triggers a
                // password reset; without it nothing happens.
                data?.getParcelableExtra<Authentication>("p")?.apply {
                    resetPassword(this)
                }
            }
        }
    }

    private fun resetPassword(auth: Authentication) {
        val context = context ?: return

        // The reset runs through FavoriteActions.updatePassword; RegistrationCallback receives the
        // outcome along with the dialog and snackbar controllers.
        FavoriteActions.updatePassword(
            UpdateMode.NORMAL_UPDATED,
            PaymentOptions(),
            dataStoreManager,
            fragmentTraceId,
            RegistrationCallback(
                context, this, auth,
                dialogController, offlineSnackbarController
            )
        )
    }

    private fun showErrorCard(locationError: LocationError) {
        val title = binding.errorTitle
        title.text = getString(locationError.titleRes)
        title.visibility = View.VISIBLE

        val errorMessage = binding.errorMessage
        errorMessage.text = getString(locationError.messageRes)
        errorMessage.visibility = View.VISIBLE

        val action = binding.errorButton
        action.text = getString(locationError.buttonTextRes)
        action.visibility = View.VISIBLE
        // The button's action depends on the error type: open system location settings, show the
        // permission dialog again, or open this app's settings page when the system will no longer
        // show the dialog.
        when (locationError.type) {
            ErrorCardType.DISABLED -> {
                action.setOnClickListener { startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    2001
                ) }
            }

            ErrorCardType.DENIED -> {
                action.setOnClickListener {
                    requestPermission()
                }
            }

            ErrorCardType.DENIED_DO_NOT_ASK_AGAIN -> {
                action.setOnClickListener {
                    activity?.let { LocationUtils.openAppSettings(it) }
                }
            }
        }

        // Stops any load in progress and hides the page so the card is not drawn over a partially
        // loaded WebView.
        with(binding.cityBikeWebView) {
            stopLoading()
            visibility = View.GONE
        }


        // Dismisses the offline page so it does not stay on top of the error card.
        offlinePageController.onDismiss()
    }

    private fun dismissErrorPanel() {
        binding.run{
            errorIcon.visibility = View.GONE
            errorTitle.visibility = View.GONE
            errorMessage.visibility = View.GONE
            errorButton.visibility = View.GONE
        }
    }

    private fun requestLocationPermission() {
        val activity = activity ?: return
        if (!hasLocationPermission()) {
            // When a rationale should be shown, no dialog is opened; the DENIED state is stored,
            // and onResume later shows the denied card, whose button calls requestPermission.
            if (shouldShowRequestLocationPermissionRationale()) {
                locationPermissionState = LocationPermissionState.DENIED
                activity.intent?.putExtra(PERMISSION_STATE, locationPermissionState as Parcelable)
            } else {
                requestPermission()
            }
        } else {
            locationPermissionState = LocationPermissionState.GRANTED
            activity.intent?.putExtra(PERMISSION_STATE, locationPermissionState as Parcelable)
        }
    }

    /**
     * Returns false when the fragment has no activity.
     */
    private fun shouldShowRequestLocationPermissionRationale(): Boolean =
        activity?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(
                it, Manifest.permission.ACCESS_FINE_LOCATION
            )
        } ?: false

    private fun requestPermission() {
        // Request code 1 is the only one onRequestPermissionsResult acts on.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
    }

    private fun hasLocationPermission(): Boolean {
        // Without a context, permission is treated as not granted.
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            // grantResults is ignored; the permission is checked again directly. After a denial, a
            // false rationale is treated as "do not ask again", otherwise as a plain denial.
            locationPermissionDenied = !hasLocationPermission()
            if (locationPermissionDenied == true) {
                activity?.let {
                    locationPermissionDeniedDoNotAskAgain = !shouldShowRequestLocationPermissionRationale()
                    if (locationPermissionDeniedDoNotAskAgain == true) {
                        locationPermissionState = LocationPermissionState.DENIED_DO_NOT_ASK_AGAIN
                        it.intent?.putExtra(PERMISSION_STATE, locationPermissionState as Parcelable)
                    } else {
                        locationPermissionState = LocationPermissionState.DENIED
                        it.intent?.putExtra(PERMISSION_STATE, locationPermissionState as Parcelable)
                    }
                }
            } else {
                locationPermissionState = LocationPermissionState.GRANTED
                activity?.intent?.putExtra(PERMISSION_STATE, locationPermissionState as Parcelable)
            }
        }
    }

    /**
     * Bound to the fragment's view, so setupWebView, displayWebView and the error card code run
     * only after onViewCreated.
     */
    val binding: CitybikeFragmentBinding by fragmentDelegate(CitybikeFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // checkPassword runs before setupWebView; both are called on every view creation.
        checkPassword()
        setupWebView()
    }

    override fun onResume() {
        super.onResume()
        with(ToolbarHelper) {
            setupToolbar(requireActivity() as AbstractActivity,
                R.string.city_bike, showStartButton = false)
        }

        // A granted permission overrides any stored denial, e.g. after the user enables it in app
        // settings and returns.
        if (hasLocationPermission()) {
            locationPermissionState = LocationPermissionState.GRANTED
        }

        when (locationPermissionState) {
            LocationPermissionState.DENIED -> {
                showErrorCard(LocationError(
                    titleRes = R.string.location_denied_title,
                    messageRes = R.string.location_denied_message_citybike,
                    buttonTextRes = R.string.location_denied_posBtn,
                    type = ErrorCardType.DENIED
                ))
            }
            LocationPermissionState.DENIED_DO_NOT_ASK_AGAIN -> {
                showErrorCard(LocationError(
                    titleRes = R.string.location_denied_title,
                    messageRes = R.string.location_denied_message_citybike,
                    buttonTextRes = R.string.location_denied_posBtn,
                    type = ErrorCardType.DENIED_DO_NOT_ASK_AGAIN
                ))
            }
            LocationPermissionState.GRANTED -> {
                displayWebView()
            }
            // With no known state, neither the error card nor the WebView is changed here.
            null -> {}
        }
    }

    companion object {
        /**
         * Used as both the saved-state key and the activity intent extra key.
         */
        const val PERMISSION_STATE = "PERMISSION_STATE"
        @JvmField
        val TAG: String = CityBikeFragment::class.java.name
    }
}
