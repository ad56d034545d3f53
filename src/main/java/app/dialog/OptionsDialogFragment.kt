package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import app.purchase.ListItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.DialogClickHandler
import no.calvadex.mobile.activity.fragment.OptionsCallback
import options.OptionsArguments

class OptionsDialogFragment : BaseInputDialog() {

    var callback: OptionsCallback? = null

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments are an error; a missing selection index defaults to 0.
        val command = (arguments ?: throw IllegalStateException()).run { getInt("a") }
        val selected = arguments?.run { getInt("s") } ?: 0
        val options = arguments?.run {
            getParcelableArrayList<ListItem>(OptionsArguments.optionsKey())
        } ?: throw IllegalStateException()
        val adapter =
            RadioItemAdapter(ContextThemeWrapper(activity, R.style.RuterDialogTheme), command, options, selected)
        val builder = MaterialAlertDialogBuilder(requireContext())

        // (a no-argument builder call of the compiled code, R8-renamed r(), stands here: which setter it is can't be told)
        // Selecting an option goes through the listener, which receives the option list and this
        // dialog.
        builder.setAdapter(adapter, DialogClickHandler(2, options, this))

        return builder.create()
    }

    companion object {
        val TAG = OptionsDialogFragment::class.java.name!!
    }
}
