/*
 * Collects the user's data-consent choices from a vertical stack of rows. getConsents turns each
 * row into a ConsentChoice from the tagged Consent's name and the row's switch state, and
 * setEnabled copies the enabled flag onto every row so the whole list locks and unlocks together.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import no.fylkestrafikk.tromsbillett.R
import consent.ConsentChoice
import consent.Consent

class DataConsentsView : LinearLayout {
    // Coupled to the layout: each child group holds a ClickableRow (id enable_pnl)
    // whose view tag is the Consent it represents.

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        orientation = LinearLayout.VERTICAL
    }


    private fun getClickableRows(): List<ClickableRow> {
        val clickablePanels = mutableListOf<ClickableRow>()

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewGroup) {
                // Children that are not ViewGroups are skipped, but a group without enable_pnl
                // throws here.
                val button: ClickableRow = child.findViewById<ClickableRow>(R.id.enable_pnl)!!
                clickablePanels.add(button)
            }
        }
        return clickablePanels
    }


    fun getConsents(): List<ConsentChoice> {
        // A row whose tag is not a Consent fails this cast instead of being skipped.
        return getClickableRows().map { button -> ConsentChoice(
            (button.tag as Consent).name,
            button.isSwitchChecked()
        ) }

    }


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        getClickableRows().forEach { it.isEnabled = enabled }
    }

}
