/*
 * Encodes the "in" argument as a QR code bitmap and shows it in a dialog that has only a close
 * button. Its side length comes from DeferredAction kind 0, which converts the screen density to
 * about 30 mm. While the dialog is shown, screen brightness is raised to full and orientation is
 * locked. Brightness is restored when the view is destroyed, and orientation when the dialog is
 * dismissed.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.util.Size
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import no.calvadex.mobile.databinding.InstanceNameQrCodeDialogBinding
import display.setScreenBrightness
import java.util.EnumMap
import logging.AppLog
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.DialogButtonListener
import no.calvadex.mobile.exception.AppException
import com.google.zxing.qrcode.QRCodeWriter
import trace.TraceIds

class QrCodeDialogFragment : BaseInputDialog() {

    /**
     * Lazy, so display metrics are read only when the code is generated, after the fragment has
     * resources, and computed once per instance.
     */
    val qrSize = lazy { DeferredAction(this, 0)() as Size }
    lateinit var binding: InstanceNameQrCodeDialogBinding

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException()
        val builder = AlertDialog.Builder(activity, R.style.CompactDialog_AlwaysLight)
        val view = LayoutInflater.from(ContextThemeWrapper(activity, R.style.RuterDialogTheme))
            .inflate(R.layout.instance_name_qr_code_dialog, null)
        builder.setView(view)
        binding = InstanceNameQrCodeDialogBinding.bind(view)

        builder.setTitle(
            getString(
                R.string.instance_name_title,
                getString(R.string.app_owner_possessive)
            )
        )
        builder.setPositiveButton(R.string.close, DialogButtonListener(4))

        val img = binding.qrCodeImg
        val start = SystemClock.elapsedRealtime()
        val content = arguments?.getString("in")
            ?: throw AppException(IllegalStateException("Missing content"), false, TraceIds.newTraceId(), 6)

        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // A margin of 0 lets the symbol fill the requested size with no border of its own.
        hints[EncodeHintType.MARGIN] = 0
        val matrix = QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, (qrSize.value as Size).width, (qrSize.value as Size).height, hints
        )
        // The size is read back from the matrix rather than from qrSize, since the writer can
        // return a larger matrix when the requested size is below the symbol's minimum.
        val width = matrix.width
        val height = matrix.height
        // Row-major, one int per pixel; with width 496, pixel (3, 2) sits at index 2 * 496 + 3 =
        // 995.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        AppLog.info(
            TAG,
            "QR code generated in ${SystemClock.elapsedRealtime() - start} ms",
            true
        )
        img.setImageBitmap(bitmap)
        img.adjustViewBounds = true

        val dialog = builder.create()
        // Touches outside do not close it, so it closes through the close button or back.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDialogShown(dialog: Dialog) {
        activity?.setScreenBrightness(1.0F)
        // Locking keeps the current orientation, so a rotation does not recreate the activity
        // while the code is on screen. onDismiss releases the lock before calling super.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the full brightness set in onDialogShown, so the brightness change ends
        // together with the view.
        activity?.setScreenBrightness(-1.0F)
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDismiss(dialog)
    }

    companion object {
        @JvmField
        val TAG = QrCodeDialogFragment::class.java.name!!
    }
}
