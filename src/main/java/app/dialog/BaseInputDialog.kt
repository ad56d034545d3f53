package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.fragment.controller.ControllerFragment
import app.util.AppGlobals
import no.fylkestrafikk.tromsbillett.R

/**
 * Base class for showing dialogs with an optional input field.
 *
 *
 * Results are passed back to the target fragment. A positive button click
 * reports Activity.RESULT_OK, a cancel (e.g. the Back key) reports
 * Activity.RESULT_CANCELED. The result intent carries the parcelable that
 * was set with `setReturnPackage()`.
 */
abstract class BaseInputDialog : ControllerFragment(), BaseDialog {

    override fun showWithTarget(targetFragment: Fragment, requestCode: Int) {
        // The target is recorded first so that results from cancel and button clicks reach it even
        // when the show is delayed.
        setTargetFragment(targetFragment, requestCode)

        // Show the dialog once the target fragment has started.
        targetFragment.lifecycleScope.launchWhenStarted {
            // Runs only once the target reaches STARTED; if the target is never started, the
            // dialog is never shown.
            showDialog(targetFragment)
        }
    }

    /** Shows this dialog for [targetFragment]; its result reaches the target with [requestCode]. */
    @JvmOverloads
    fun show(targetFragment: Fragment, requestCode: Int = 0) = showWithTarget(targetFragment, requestCode)

    /** Shows this dialog for [targetFragment], whose onActivityResult gets [requestCode] (a confirm dialog's result). */
    fun showForResult(targetFragment: Fragment, requestCode: Int) = showWithTarget(targetFragment, requestCode)

    /** Shows this dialog over [host] without a result target (its listener gets the input). */
    fun showIn(host: Fragment) = showDialog(host)

    fun showDialog(targetFragment: Fragment) {
        try {
            // The class name is used as the fragment tag. show() can throw if state was already
            // saved, so the failure is logged instead of crashing.
            show(targetFragment.getParentFragmentManager(), this::class.java.name)
        } catch (e: Exception) {
            AppGlobals.LOGGER.info(CLASS_NAME, "Could not show dialog", e)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        val fragment: Fragment? = this.targetFragment
        // Cancel sends RESULT_CANCELED together with the return package; with no target fragment
        // it is silently dropped.
        fragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, createResultIntent())
    }

    /**
     * Create a Dialog to be shown when this fragment is displayed.
     *
     * @param savedInstanceState
     * Saved (restored) instance state.
     * @return The dialog object to show.
     */
    abstract fun createDialog(savedInstanceState: Bundle?): Dialog

    /**
     * Provide me with the view that contains the input if this fragment has any.
     *
     * @return the `EditText` view that contains the input.
     */
    protected open fun getInputView(): EditText? {
        return null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = createDialog(savedInstanceState)
        dialog.setOnShowListener(AlertShowListener(this))
        val inputView = getInputView()
        if (inputView != null) {
            inputView.requestFocus()
            // When an input view exists it takes focus and the keyboard is forced open; otherwise
            // the keyboard is kept hidden.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        } else {
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        return dialog
    }

    fun createResultIntent(): Intent {
        // The intent always carries the extra, holding null if no return package was set or there
        // are no arguments.
        val returnPackage: Parcelable? = arguments?.getParcelable(EXTRA_RETURN_PACKAGE)
        val data = Intent()
        data.putExtra(EXTRA_RETURN_PACKAGE, returnPackage)
        return data
    }

    companion object {
        val CLASS_NAME = BaseInputDialog::class.java.name
        private const val EXTRA_RETURN_PACKAGE = "returnPackage"
    }

    /**
     * Callback handler called when the dialog is shown to the user. This method may be used
     * to modify various attributes in the dialog. For instance the color of its buttons.
     *
     * @param dialog The [Dialog] shown.
     */
    open fun onDialogShown(dialog: Dialog) {}

    open fun styleButtons(buttonPos: Button?, buttonNeg: Button?, buttonNeut: Button?) {
        buttonPos?.setTextColor(
            ContextThemeWrapper(activity, R.style.RuterDialogTheme)
                .getColor(when (buttonPos.isEnabled) {
                    true -> R.color.secondary_flat
                    else -> R.color.btn_disabled_bg
                })
        )
        buttonNeg?.setTextColor(
            ContextThemeWrapper(activity, R.style.RuterDialogTheme).getColor(R.color.text_dialog_neg_btn)
        )
        buttonNeut?.setTextColor(
            ContextThemeWrapper(activity, R.style.RuterDialogTheme).getColor(R.color.text_dialog_neg_btn)
        )
    }

    override fun setReturnPackage(returnPackage: Parcelable?) {
        // Does nothing when arguments are null, so the arguments must be set before calling this.
        arguments?.putParcelable(EXTRA_RETURN_PACKAGE, returnPackage)
    }
}
