/*
 * Shows a ticket for inspection as a dialog: a QR image and an animation, both Base64-decoded from
 * the fragment arguments, plus a details line and a clock that ticks each minute. showInspection
 * fills the arguments from a SecureTicket and calls redraw. createDialog inflates and binds the
 * layout, locks portrait orientation, schedules the minute task and draws once. Showing the dialog
 * raises screen brightness, which is reset when the view is destroyed. Dismissing stops the
 * animation, cancels the task and releases the orientation lock; pausing dismisses the dialog, so
 * the same cleanup runs.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Size
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.common.AppEnvironment
import app.model.SecureTicket
import app.service.Logger2
import app.transit.EnumCompanion
import app.ui.binding.MarkerBinding
import formatting.formatTime
import codec.encrypt
import display.setScreenBrightness
import androidx.appcompat.app.AlertDialog
import gif.IGifView
import ticket.PriceFormat
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.DelayedUiTask
import java.io.ByteArrayInputStream
import java.util.Calendar
import java.util.Timer

/**
 * Show the inspection dialog. This will be used for inspections, and will display the QR code
 * as well as the animated signature.
 */
class InspectionDialogFragment : BaseInputDialog() {
    /**
     * Truncated to whole pixels: a CLT-L29 with density 2.0 gets scale 2.0 / 3.0, so 250 * 0.667
     * gives 166 by 166.
     */
    private val qrSize: Size by lazy {
        val size = (250 * getDeviceScale()).toInt()
        Size(size, size)
    }
    private val animationSize: Size by lazy {
        val size = (100 * getDeviceScale()).toInt()
        Size(size, size)
    }
    private var refreshTimer: DelayedUiTask? = null

    /**
     * Only models listed in DEVICE_SCALES are rescaled; every other model gets 1.0, so the base
     * sizes are used as pixels.
     */
    private fun getDeviceScale(): Double =
        DEVICE_SCALES[Build.MODEL]?.let { resources.displayMetrics.density / it } ?: 1.0

    /**
     * Set only in createDialog, so redraw and updateTimestamp throw if they run before the dialog
     * has been created.
     */
    lateinit var binding: MarkerBinding

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException()

        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val builder = AlertDialog.Builder(activity, R.style.CompactDialog_AlwaysLight)
        val inflater = LayoutInflater.from(ContextThemeWrapper(activity, R.style.RuterDialogTheme))
        val root = inflater.inflate(R.layout.inspection_dialog, null)
        binding = MarkerBinding.bind(root)
        builder.setView(root)
        builder.setPositiveButton(R.string.close) { _, _ -> }
        // Fills the clock at once, since the first scheduled tick may be up to a minute away.
        context?.updateTimestamp()

        // Cancels any earlier task before replacing it, so a re-created dialog does not leave two
        // tickers running.
        refreshTimer?.cancel()
        refreshTimer = DelayedUiTask(this, 1)
        // Start at the next full minute, then refresh every minute
        val offset = 60 - (Calendar.getInstance().get(Calendar.SECOND)).toLong()
        // At second 45 the offset is 15, so the first run is 15000 ms later; at second 0 it waits
        // the full 60000 ms.
        Timer().scheduleAtFixedRate(refreshTimer, 1000 * offset, 60000L)

        redraw()

        return builder.create().apply {
            setCanceledOnTouchOutside(false)

            // If this is a prod environment, prevent screenshots
            if (AppEnvironment.current == AppEnvironment.PROD) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    override fun onDialogShown(dialog: Dialog) {
        activity?.setScreenBrightness(1.0f)
    }

    override fun styleButtons(positive: Button?, negative: Button?, neutral: Button?) {
        context?.let { context ->
            val config = Configuration(context.resources.configuration)
            // Forces day-mode resources so the button colour matches the always-light dialog
            // style, even in night mode.
            config.uiMode = Configuration.UI_MODE_NIGHT_NO
            val ctx = context.createConfigurationContext(config)
            val textColor = ContextCompat.getColor(ctx, R.color.secondary_flat)
            positive?.setTextColor(textColor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the full brightness set in onDialogShown.
        activity?.setScreenBrightness(-1.0f)
    }

    override fun onDismiss(dialog: DialogInterface) {
        val view = gifView
        view.stop()
        refreshTimer?.cancel()
        // Releases the portrait lock taken in createDialog.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDismiss(dialog)
    }

    override fun onPause() {
        gifView.stop()
        // Dismissing here sends control through onDismiss, which cancels the timer and unlocks
        // orientation.
        dialog?.dismiss()
        super.onPause()
    }

    private val gifView: IGifView
        get() = binding.animationView as IGifView

    /**
     * Returns early when the fragment is detached, since the toasts and resources need a context.
     */
    fun redraw() {
        if(context == null)
            return;
        binding.layoutRoot.orientation = LinearLayout.VERTICAL

        binding.inspectionText.text = arguments?.getString(EXTRA_DETAILS_TEXT)

        val missing = R.string.exception_reading_qr_code


        // Draw QR Code
        val qrView = binding.qrCode as ImageView
        // Any exception while decoding or scaling shows a toast and yields null, which hides the
        // QR view below.
        val bitmap = arguments?.getString(EXTRA_QR_CODE)?.let {
            try {
                val image = Base64.decode(it, Base64.NO_WRAP)
                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.count())
                // Filtering is off, so scaling keeps the QR module edges sharp instead of blurring
                // them.
                Bitmap.createScaledBitmap(bitmap, qrSize.width, qrSize.height, false)
            } catch (e: Exception) {
                Toast.makeText(activity, missing, Toast.LENGTH_LONG).show()
                null
            }
        }
        when (bitmap) {
            null -> qrView.visibility = View.GONE
            else -> {
                qrView.setImageBitmap(bitmap)
                qrView.adjustViewBounds = true
            }
        }

        // Draw Animation
        val animationView = binding.animationView as View
        val animation = arguments?.getString(EXTRA_ANIMATION)?.let { ByteArrayInputStream(Base64.decode(it, Base64.NO_WRAP)) }
        if(animation == null) {
            animationView.visibility = View.GONE
        } else {
            animationView.visibility = View.VISIBLE
            val size = animationSize
            animationView.layoutParams = LinearLayout.LayoutParams(size.width, size.height).apply {
                gravity = Gravity.CENTER
            }
            // Integer halving first: a height of 100 gives 50 * 1.26 - 50 = 13 pixels.
            val margin = (size.height / 2 * 1.26f - size.height / 2).toInt()
            // Checks only that the key exists, and showInspection always stores it, with a null
            // value when no QR is available.
            val qrAvailable = arguments?.containsKey(EXTRA_QR_CODE) ?: false
            val isPortrait = binding.layoutRoot.orientation == LinearLayout.VERTICAL
            val params = (binding.animationView as View).layoutParams as LinearLayout.LayoutParams
            // No need for margin if there is no QR code
            when {
                qrAvailable && isPortrait -> {
                    params.setMargins(margin, 0, margin, 0)
                }
                qrAvailable && !isPortrait -> {
                    params.setMargins(0, 0, margin, 0)
                }
            }

            val gifView = gifView
            gifView.setContent(animation)

            // setContent may fail to parse the stream; the animation starts only if it loaded,
            // otherwise a toast reports it.
            if (gifView.isLoaded())
                gifView.start()
            else
                Toast.makeText(
                    activity,
                    R.string.exception_reading_animation,
                    Toast.LENGTH_LONG
                ).show()
        }
    }

    /**
     * Arguments cannot be replaced once the fragment state is saved, so in that case it logs and
     * dismisses without saving state.
     */
    fun showInspection(stw: SecureTicket, claimTs: Long, context: Context) {
        if (!isStateSaved) {
            arguments = Bundle().also {
                // Both availability checks use the claim time; a false result stores null, so
                // redraw hides that view.
                val isQr = stw.isQrAvailable(claimTs)
                it.putString(
                    EXTRA_QR_CODE,
                    when (isQr) {
                        // redraw Base64-decodes whatever encrypt returns here, so the two must
                        // agree on format.
                        true -> stw.rawTicket.qrCode.encrypt()
                        false -> null
                    }
                )
                it.putString(
                    EXTRA_ANIMATION,
                    when (stw.isAnimationAvailable(claimTs)) {
                        true -> stw.rawTicket.animation.encrypt()
                        false -> null
                    }
                )


                // Stored as "profile, price"; redraw shows it unchanged in the details text.
                it.putString(
                        EXTRA_DETAILS_TEXT,
                        "${stw.getProfileDescription()}, ${PriceFormat.EMPTY.format(context, stw.getPriceInfo(), false, productTemplate = stw.productTemplate)}"
                )
                it.putString(EXTRA_DETAILS_COUNTRY_PREFIX, stw.countryPrefix)
            }
            redraw()
        } else {
            Logger2.log(
                TAG,
                "Could not update dialog. State is saved."
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Formats the current time as hours and minutes, followed by the stored country prefix.
     */
    fun Context.updateTimestamp() {
        val ts = System.currentTimeMillis()
        binding.timestamp.text = "${
            ts.formatTime(
                this,
                showOnlyHourMinute = true
            )
        } ${arguments?.getString(EXTRA_DETAILS_COUNTRY_PREFIX)}"
    }

    companion object {
        /** ActionRunnable kind 1 (the inspection view's minute tick) calls this. */
        @JvmStatic
        fun updateTimestamp(fragment: InspectionDialogFragment, context: Context) = with(fragment) { context.updateTimestamp() }

        @JvmField
        val TAG = InspectionDialogFragment::class.java.name
        /**
         * The keys are private, so only this class writes and reads these argument entries.
         */
        private const val EXTRA_QR_CODE = "q"
        private const val EXTRA_ANIMATION = "a"
        private const val EXTRA_DETAILS_TEXT = "i"
        private const val EXTRA_DETAILS_COUNTRY_PREFIX = "c"

        // Device models whose display density is scaled against the given value
        private val DEVICE_SCALES = mapOf(
            "CLT-L29" to 3.0,
            "LYA-L29" to 4.0
        )
    }
}
