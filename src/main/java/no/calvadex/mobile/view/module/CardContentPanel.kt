/*
 * A card-styled list row whose inner content layout is picked from XML, with slots for an offline
 * card, a progress bar and a group of styled clickable rows. The constructor builds the shell,
 * binds it, raises the card and inflates the chosen content, so the setters only swap children of
 * the bound groups.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.ui.binding.MarkerBinding
import app.ui.feedback.ViewHelper
import no.fylkestrafikk.tromsbillett.R
import preference.PreferenceUtils
import res.Styleable
import app.ticket.ListRow
import app.ticket.OfflineCard

open class CardContentPanel : FrameLayout, ListRow {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching and then added by hand on the next line, so the shell becomes
        // the panel's direct child.
        val view = inflater.inflate(R.layout.card_content_panel, this, false)
        addView(view)

        binding = MarkerBinding.bind(view)

        val card = findViewById<CardView>(R.id.card)!!
        PreferenceUtils.setCardElevation(card, 8)

        // The content layout comes from the first styled attribute.
        val attributes = context.obtainStyledAttributes(attrs, Styleable.cardContentPanel)
        // Index 0 of the styled attributes is the content layout. The fallback 0 is passed
        // straight to inflate below, so this attribute must be set for the panel to build.
        val layoutId = attributes.getResourceId(0, 0)
        attributes.recycle()
        binding.contentGrp.addView(inflater.inflate(layoutId, this, false))
        val container = findViewById<View>(R.id.card_panel_root)
        ViewHelper.enableLayoutTransitions(container)
    }

    private lateinit var binding: MarkerBinding

    override fun setInProgress(inProgress: Boolean) {
        binding.progress.progressBar.visibility = if (inProgress) VISIBLE else GONE
        // Disabling the whole row while loading stops it from taking input until the progress
        // ends.
        isEnabled = !inProgress
    }

    override fun setOfflinePanel(offlineCard: OfflineCard) {
        binding.offlineContainer.removeAllViews()
        binding.offlineContainer.addView(offlineCard)
    }

    /**
     * Removes every earlier button first. Each row then gets a top border, no bottom border and an
     * all-caps small bold label, and rows are added in argument order.
     */
    fun setButtons(vararg buttons: ClickableRow) {
        binding.buttonGrp.removeAllViews()
        // Configure buttons.
        for (element in buttons) {
            element.run {
                setTopBorder(true)
                setBottomBorder(false)
                setLabelAllCaps(true)
                setLabelAppearance(R.style.Text_Small_Bold_GrayDark)
                binding.buttonGrp.addView(this)
            }

        }
    }

    fun setButtons(buttons: Collection<ClickableRow>) {
        setButtons(*buttons.toTypedArray())
    }
}
