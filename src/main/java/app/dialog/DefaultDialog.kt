/*
 * Message dialog that first applies the base button colours, then sets the positive and negative
 * buttons to the secondary colour. A disabled positive button is therefore not shown in the
 * disabled colour.
 */
package app.dialog

import android.view.ContextThemeWrapper
import android.widget.Button
import no.fylkestrafikk.tromsbillett.R

/**
 * Message dialog whose positive and negative buttons both use the secondary colour.
 */
class DefaultDialog : MessageDialog() {

    override fun styleButtons(buttonPos: Button?, buttonNeg: Button?, buttonNeut: Button?) {
        // Called first so the neutral button keeps the colour the base class gives it.
        super.styleButtons(buttonPos, buttonNeg, buttonNeut)
        buttonPos?.setTextColor(
            ContextThemeWrapper(activity, R.style.RuterDialogTheme).getColor(R.color.secondary_flat)
        )

        buttonNeg?.setTextColor(
            ContextThemeWrapper(activity, R.style.RuterDialogTheme).getColor(R.color.secondary_flat)
        )
    }

    companion object {
        const val UNSET2 = 0
    }
}
