/*
 * A white card built in code: a vertical layout padded by the card margin on all four sides,
 * holding a header line and an info line. Callers fill the header with setHeader; the info line
 * takes no space until setInfo is called.
 */
package jk

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.setPadding
import no.fylkestrafikk.tromsbillett.R

/**
 * The card of a search without hits: a header line and, below it, the info text. [style] is the
 * header's text size in sp.
 */
class NoResultsHeaderView(style: Int, context: Context, set: AttributeSet?) : LinearLayout(context, set) {
    val header = TextView(context)
    val info = TextView(context)

    init {
        orientation = VERTICAL
        setPadding(resources.getDimensionPixelSize(R.dimen.card_view_margin))
        setBackgroundResource(R.color.background_white)
        header.textSize = style.toFloat()
        header.id = R.id.no_results_header
        info.id = R.id.no_results_info
        info.visibility = GONE
        addView(header)
        addView(info)
    }

    fun setHeader(title: CharSequence) {
        header.text = title
    }

    fun setInfo(text: String?) {
        // The line is shown even when text is null, so a null text leaves a visible, empty info
        // line.
        info.visibility = VISIBLE
        info.text = text
    }
}
