/*
 * Renders HeaderItem entries as single TextView rows. a accepts a position only when that list
 * entry is a HeaderItem, c builds and styles the text view inside a HeaderViewHolder, and b copies
 * the item's text into it. b casts the item and the holder directly, so it must only receive
 * positions that a accepted and holders that c made.
 */
package app.header

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mm.e_2
import no.fylkestrafikk.tromsbillett.R
import y4.b2_2
import y4.l1_2

class HeaderAdapterDelegate : ya.b_2() {
    override fun a(position: Int, items: Any): Boolean {
        return (items as List<*>)[position] is HeaderItem
    }

    override fun b(items: Any, position: Int, viewHolder: b2_2, payloads: List<Any>) {
        val headerItem = (items as List<*>)[position] as HeaderItem
        val headerViewHolder = viewHolder as HeaderViewHolder
        headerViewHolder.textView.text = headerItem.text
    }

    override fun c(parent: RecyclerView): b2_2 {
        val viewHost = e_2.a(parent.context, parent)
        val textView = mm.b_2.e.invoke(uf.a_2.S(viewHost)) as TextView
        uf.a_2.v0(textView, xe.a_2.n(R.dimen.activity_horizontal_margin, textView.context))
        uf.a_2.B0(textView, xe.a_2.o(8, textView.context))
        textView.minHeight = xe.a_2.n(R.dimen.list_item_single_height, textView.context)
        textView.setTextAppearance(R.style.Text_Medium)
        // Bottom gravity keeps the text on the row's lower edge whenever minHeight makes the row
        // taller than the text.
        textView.gravity = Gravity.START or Gravity.BOTTOM
        textView.layoutParams = l1_2(MATCH_PARENT, WRAP_CONTENT)
        uf.a_2.t(viewHost, textView)
        return HeaderViewHolder(textView)
    }
}
