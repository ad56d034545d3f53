package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.OptionClickListener
import no.calvadex.mobile.activity.fragment.OptionsCallback
import options.OptionsArguments

class OptionsDialogFragment : BaseInputDialog() {

    var callback: OptionsCallback? = null

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments are an error; a missing selection index defaults to 0.
        val command = (arguments ?: throw IllegalStateException()).run { getInt("a") }
        val selected = arguments?.run { getInt("s") } ?: 0
        val options = arguments?.run {
            getParcelableArrayList<Parcelable>(OptionsArguments.optionsKey())
        } ?: throw IllegalStateException()
        val adapter =
            RadioItemAdapter(ContextThemeWrapper(activity, R.style.RuterDialogTheme), command, options, selected)
        val builder = v7.b_2(requireContext())

        builder.r()
        // Selecting an option goes through the listener, which receives the option list and this
        // dialog.
        builder.l(adapter, OptionClickListener(2, options, this))

        return builder.d()
    }

    companion object {
        val TAG = OptionsDialogFragment::class.java.name!!
    }
}
