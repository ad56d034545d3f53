package no.calvadex.mobile.reise.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import df.Styleable
import app.error.DisplayError
import no.fylkestrafikk.tromsbillett.R
import app.ui.binding.RuterCardViewBinding
import common.resourceDimensionPx

/**
 * A card with an optional header, info text and error text above its content.
 */
open class RuterCardView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, horizontalMargin: Int = resourceDimensionPx(
        R.dimen.card_view_margin, context
    ), topMargin: Int = resourceDimensionPx(R.dimen.card_view_margin, context)
) : CardView(context, set, R.attr.cardStyle) {
    private val binding: RuterCardViewBinding
    private var layoutMarginsApplied = false

    /**
     * Margins added once to the layout params in [setLayoutParams].
     */
    var horizontalMargin: Int = 0
    var topMargin: Int = 0

    /**
     * This always makes the error view visible, even when s is null.
     */
    private fun setError(s: String?) {
        binding.list.visibility = View.VISIBLE
        binding.list.text = s
    }

    /**
     * Only the extra info container is cleared. The card's own inflated layout stays in place.
     */
    final override fun removeAllViews() {
        binding.extraInfoText.removeAllViews()
    }

    /**
     * The header icon is shown every time a header is set, even if the title is empty. A relayout
     * is requested because the header size may change.
     */
    fun setHeader(title: CharSequence) {
        binding.minutesText.text = title
        binding.plannedJourneyIcon.visibility = View.VISIBLE
        invalidate()
        requestLayout()
    }

    fun setInfo(info: String) {
        binding.tripActionsUserMessage.visibility = View.VISIBLE
        binding.tripActionsUserMessage.text = info
    }

    /**
     * The extra margins are added only on the first MarginLayoutParams received. If they were
     * added on every call, reusing the same params would add them again and again. The bottom
     * margin is left unchanged.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        if (!layoutMarginsApplied && params is ViewGroup.MarginLayoutParams) {
            params.setMargins(
                params.leftMargin + horizontalMargin, params.topMargin + topMargin,
                params.rightMargin + horizontalMargin, params.bottomMargin
            )
            layoutMarginsApplied = true
        }
        super.setLayoutParams(params)
    }

    /**
     * The header is set after the body, so an error always shows the header icon as well.
     */
    fun setError(error: DisplayError) {
        setError(
            error.getErrorBody2(context, null)
        )
        setHeader(
            error.getErrorHeader2(context, null)
        )
    }

    /**
     * Creates a new [RuterCardView].
     *
     *
     * All optional parameters provided (`set`, `horizontalMargin`, and `topMargin`) with default values.
     *
     * @param context
     * Current context in which this card view resides.
     * @param set
     * (Optional) Attributes which define the look of the card view.
     * @param horizontalMargin
     * (Optional) Margins to apply *to each side* of the card view.
     * @param topMargin
     * (Optional) Top margin to apply to the card view.
     */
    init {
        this.horizontalMargin = horizontalMargin
        this.topMargin = topMargin
        // Inflating with this view as the root attaches the layout directly to the card, which the
        // bind call below then relies on.
        LayoutInflater.from(getContext())
            .inflate(R.layout.ruter_card_view, this)
        val binding = RuterCardViewBinding.bind(this)
        this.binding = binding
        if (set != null) {
            val typedArray = context.theme
                .obtainStyledAttributes(set, Styleable.RuterCardView, 0, 0)
            // Attribute 2 is the header text and attribute 1 is the content gravity, defaulting to
            // 0.
            if (typedArray != null) {
                try {
                    val header = typedArray.getText(2)
                    if (header != null) {
                        setHeader(header)
                    }
                    binding.content.gravity = typedArray.getInt(
                        1, 0
                    )
                } finally {
                    typedArray.recycle()
                }
            }
        }
    }
}
