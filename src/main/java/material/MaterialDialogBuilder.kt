/*
 * Chainable with* setters that return this class instead of the base builder type, so a chain
 * stays typed as MaterialDialogBuilder; build only creates the AlertDialog and does not show it.
 */
package material

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Material Components' alert-dialog builder under the names the app's dialogs call. */
class MaterialDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {
    /**
     * apply runs the inherited setter and returns this same builder.
     */
    fun withTitle(title: CharSequence?): MaterialDialogBuilder = apply { setTitle(title) }

    fun withView(view: View?): MaterialDialogBuilder = apply { setView(view) }

    fun withPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): MaterialDialogBuilder =
        apply { setPositiveButton(text, listener) }

    fun withNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): MaterialDialogBuilder =
        apply { setNegativeButton(text, listener) }

    fun build(): AlertDialog = create()
}
