/*
 * Extends the Material alert builder with button setters that take only a listener and supply the
 * app's OK and cancel labels.
 */
package alert

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import no.fylkestrafikk.tromsbillett.R

/**
 * The app's alert builder (Material's, as app.dialog.MessageDialog imports it under this name), with
 * the one-listener button setters the payment screen calls: "OK" goes on, "Avbryt" closes.
 */
class AlertBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    fun setPositiveButton(listener: DialogInterface.OnClickListener): AlertBuilder {
        setPositiveButton(R.string.ok, listener)
        // Returns this typed as AlertBuilder rather than as the base builder, so calls to these
        // one-argument setters can be chained.
        return this
    }

    fun setNegativeButton(listener: DialogInterface.OnClickListener): AlertBuilder {
        setNegativeButton(R.string.cancel, listener)
        return this
    }
}
