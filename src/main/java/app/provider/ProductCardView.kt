/*
 * A custom LinearLayout that inflates its product row into itself and exposes setters for the
 * title, description, price and check state, so the product list never reaches into the layout.
 * The four child views are looked up once in init and kept in fields, and the card itself is made
 * clickable.
 */
package app.provider

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import no.fylkestrafikk.tromsbillett.R

/** One product row of the ticket machine's product list: title, description, price and a check mark. */
class ProductCardView(context: Context) : LinearLayout(context) {
    private val checkView: RadioButton
    private val titleView: TextView
    private val subView: TextView
    private val priceView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.product_card_view, this, true)
        orientation = HORIZONTAL
        isClickable = true
        // requireViewById throws if the inflated layout lacks one of these ids, so a layout change
        // fails when the card is constructed, not on first use.
        checkView = requireViewById<RadioButton>(R.id.product_check)
        titleView = requireViewById<TextView>(R.id.product_title_txt)
        subView = requireViewById<TextView>(R.id.product_sub_txt)
        priceView = requireViewById<TextView>(R.id.product_price_txt)
    }

    fun setTitleText(text: CharSequence) {
        titleView.text = text
    }

    /** The description line; hidden when empty. */
    fun setSubText(text: CharSequence) {
        subView.text = text
        subView.visibility = if (text.isEmpty()) GONE else VISIBLE
    }

    fun setPriceText(text: CharSequence) {
        priceView.text = text
    }

    fun setChecked(checked: Boolean) {
        checkView.isChecked = checked
    }

    fun isChecked(): Boolean = checkView.isChecked
}
