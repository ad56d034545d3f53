/*
 * A card-shaped notification view with a title, a message, an optional icon and action buttons, in
 * a full and a compact layout that setSize swaps. The init block inflates and binds the layout,
 * fills the icon, title and message from XML attributes, and gives the panel a full-width,
 * wrap-content size. setActions rebuilds the buttons and keeps them in positiveButton and
 * negativeButton, which setEnabled reads to enable and recolor them. addAction only appends
 * buttons and leaves those two fields as they are.
 */
package no.calvadex.mobile.view.module

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.ElementButtonBinding
import app.ui.feedback.ViewHelper
import graphics.KeyUtils
import no.fylkestrafikk.tromsbillett.R
import preference.PreferenceUtils
import app.remote.ToolbarHelper
import res.Styleable
import app.ticket.CardAction
import app.ticket.PanelSize
import app.ui.ClickDispatcher
import util.setHtmlText

/**
 * Panel used for give notifications and actions for user.
 */
class CardNotificationPanel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Set only by setActions. It is null when no positive action was given, and setEnabled then
     * skips it.
     */
    var positiveButton: TextView? = null
    var negativeButton: TextView? = null
    private val binding: ElementButtonBinding
    fun setActions(positiveAction: CardAction?, negativeAction: CardAction?) {
        // Don't display same button twice.
        var negativeAction = negativeAction
        // Equal texts drop the negative action, and two null texts count as equal, so an action
        // given twice shows only one button.
        if (positiveAction?.text == negativeAction?.text) {
            negativeAction = null
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Buttons from earlier setActions or addAction calls are cleared before the new ones are
        // built.
        binding.buttonGrp.removeAllViews()

        // Generate action buttons.
        positiveButton = if (positiveAction != null) {
            (inflater.inflate(R.layout.card_panel_pos_button, this, false) as TextView).apply {
                text = positiveAction.text
                // The action receives the panel itself, not the clicked button.
                setOnClickListener { view: View? -> positiveAction.onAction(this@CardNotificationPanel) }
            }
        } else {
            null
        }
        negativeButton = if (negativeAction != null) {
            (inflater.inflate(R.layout.card_panel_neg_button, this, false) as TextView).apply {
                text = negativeAction.text
                setOnClickListener { view: View? -> negativeAction.onAction(this@CardNotificationPanel) }
            }
        } else {
            null
        }
        // Vertical or horizontal button layout? Default is horizontal unless the button texts are too wide for the screen.
        val dimens = context.resources.displayMetrics
        // Only the label text is measured, using each button's paint and leaving out padding. A
        // missing action counts as 0.
        val posSize = positiveAction?.text?.let { positiveButton?.paint?.measureText(it.toString()) } ?: 0f
        val negSize = negativeAction?.text?.let { negativeButton?.paint?.measureText(it.toString()) } ?: 0f
        // Example: on a 1080 px wide screen the limit is 691.2 px. Labels of 400 and 350 px (750
        // in total) stack vertically, while labels of 300 and 350 px (650) stay side by side.
        val buttonLayout = if (posSize + negSize > dimens.widthPixels * 0.64) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        binding.buttonGrp.orientation = buttonLayout
        // Side by side, the negative button comes first, which leaves the positive one at the end.
        // When stacked, the positive button goes on top.
        if (buttonLayout != LinearLayout.VERTICAL) {
            if (negativeButton != null) {
                binding.buttonGrp.addView(negativeButton)
            }
            if (positiveButton != null) {
                binding.buttonGrp.addView(positiveButton)
            }
        } else {
            if (positiveButton != null) {
                binding.buttonGrp.addView(positiveButton)
            }
            if (negativeButton != null) {
                binding.buttonGrp.addView(negativeButton)
            }
        }
    }

    fun setIcon(drawable: Drawable?) {
        // A null drawable is ignored, so any earlier icon stays. Otherwise the icon is tinted and
        // placed at the start of the compact text.
        if (drawable != null) {
            ToolbarHelper.tintDrawable(R.color.black_56_solid, context, drawable)
            binding.compactText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    fun setIcon(drawableId: Int) {
        setIcon(KeyUtils.getDrawable(drawableId, context))
    }

    fun getCompactText(): CharSequence {
        return binding.compactText.text
    }

    fun setCompactText(value: CharSequence) {
        binding.compactText.text = value
    }

    var message: CharSequence
        get() = binding.messageText.text
        set(value) {
            // Text containing a link goes through setHtmlText, with each newline turned into <br
            // /> so the line breaks survive. For example, "Pay", a newline and "<a
            // href=...>here</a>" becomes "Pay<br /><a href=...>here</a>". Any other text is set as
            // is.
            if (value.toString().contains("<a href")) {
                setHtmlText(binding.messageText, value.toString().replace("\n", "<br />"))
            } else {
                binding.messageText.text = value
            }
        }
    /** Sets the message (callers pass text; see [message]). */
    fun setMessage(value: String) {
        message = value
    }

    /**
     * Adds one more action button to the panel, after those it has; [negativeAction] when given
     * adds its button too. Earlier buttons stay.
     */
    fun addAction(action: CardAction, negativeAction: CardAction?) {
        val inflater = LayoutInflater.from(context)
        for ((item, layout) in listOf(action to R.layout.card_panel_pos_button, negativeAction to R.layout.card_panel_neg_button)) {
            // A null negative action is skipped. Unlike setActions, no check for equal texts is
            // made here.
            item ?: continue
            val button = inflater.inflate(layout, binding.buttonGrp, false) as TextView
            button.text = item.text
            button.setOnClickListener { item.onAction(this) }
            // These buttons are not stored in positiveButton or negativeButton, so setEnabled does
            // not reach them.
            binding.buttonGrp.addView(button)
        }
    }

    var title: CharSequence
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }

    /** Sets the title (the callers' setter form of [title]). */
    @JvmName("setTitleText")
    fun setTitle(value: CharSequence) {
        title = value
    }

    /** Sets the message from any text (see [message]). */
    @JvmName("setMessageText")
    fun setMessage(value: CharSequence) {
        message = value
    }

    fun setInProgress(inProgress: Boolean) {
        binding.progress.progressBar.visibility = if (inProgress) VISIBLE else GONE
        // This goes through the overridden setEnabled, which enables and recolors the stored
        // action buttons.
        isEnabled = !inProgress
    }

    fun setPadding(elevationDpi: Int) {
        // Sets the card's elevation by passing elevationDpi on to PreferenceUtils.
        PreferenceUtils.setCardElevation(binding.card, elevationDpi)
    }

    /**
     * The override does not call super, so only the stored buttons change. Each one gets its role
     * color when enabled and the shared disabled gray otherwise.
     */
    override fun setEnabled(enabled: Boolean) {
        if (positiveButton != null) {
            positiveButton!!.isEnabled = enabled
        }
        if (positiveButton != null) {
            positiveButton!!.setTextColor(context.getColor(if (enabled) R.color.secondary_flat else R.color.text_gray_btn_disabled))
        }
        if (negativeButton != null) {
            negativeButton!!.isEnabled = enabled
        }
        if (negativeButton != null) {
            negativeButton!!.setTextColor(context.getColor(if (enabled) R.color.text_dialog_neg_btn else R.color.text_gray_btn_disabled))
        }
    }

    fun setSize(size: PanelSize) {
        when (size) {
            PanelSize.LARGE -> {
                binding.fullGroup.visibility = GONE
                binding.compactGroup.visibility = VISIBLE
            }

            PanelSize.SMALL -> {
                binding.fullGroup.visibility = VISIBLE
                binding.compactGroup.visibility = GONE
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.card_notification_panel, this)
        // binding is assigned here, before anything reads it. The XML values below are written
        // straight into the bound views.
        binding = ElementButtonBinding.bind(this)

        // Select default background if none defined.
        if (background == null) {
            setBackgroundColor(context.getColor(R.color.background))
        }
        layoutTransition = LayoutTransition()
        isFocusableInTouchMode = true
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS

        val card: CardView = binding.card as CardView
        PreferenceUtils.setCardElevation(card, 8)
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, Styleable.cardNotificationPanel)
            // Attribute indices: 0 is the icon, 1 is the message and 2 is the title. The title
            // fills both the full and the compact text.
            val iconDrawable = attributes.getDrawable(0)
            val title = attributes.getString(2)
            val message = attributes.getString(1)
            attributes.recycle()
            setIcon(iconDrawable)
            binding.titleText.text = title
            binding.compactText.text = title
            binding.messageText.text = message
            ViewHelper.enableLayoutTransitions(this)
        }
        binding.compactGroup.setOnClickListener(ClickDispatcher(this, 2))
        // Replaces any existing layout params, so the panel spans the parent's width and wraps its
        // height.
        layoutParams = LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }
}
