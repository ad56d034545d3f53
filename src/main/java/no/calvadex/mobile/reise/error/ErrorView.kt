/*
 * Lays out an error message as a compound LinearLayout. It inflates error_view, binds its header,
 * body, code and button TextViews, and reads two boolean style attributes for the initial button
 * and code visibility. showError fills the header, body and code text from a RuterError and hides
 * the button, so setActionButton must be called after it for a button to show.
 */
package no.calvadex.mobile.reise.error

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.error.RuterError
import error.adapter.ErrorActionClickHandler
import html.htmlToText
import no.calvadex.mobile.reise.ui.view.getErrorBody2
import no.calvadex.mobile.reise.ui.view.getErrorHeader2
import no.fylkestrafikk.tromsbillett.R
import app.ui.binding.FormattedTextInputBinding
import styles.Styleable

/**
 * Reusable View showing an error header, body, error code and an optional action button.
 *
 * @param context Context
 * @param attrs Xml attributes
 */

class ErrorView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, R.attr.errorViewStyle) {

    /**
     * Bound once in init; requireChild throws if the inflated layout lacks any of the four ids.
     */
    internal val views: FormattedTextInputBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.error_view, this, false)
        // Inflated with attachToRoot false and then added explicitly, so the binding root is the
        // inflated LinearLayout, not this view.
        addView(view)

        views = FormattedTextInputBinding(
            view as LinearLayout,
            view.requireChild<TextView>(R.id.error_body_text),
            view.requireChild<TextView>(R.id.error_button),
            view.requireChild<TextView>(R.id.error_code),
            view.requireChild<TextView>(R.id.error_header)
        )

        val styledAttributes = context.theme.obtainStyledAttributes(
                attrs,
                Styleable.errorView,
                0, 0
        )

        try {
            // Indices 0 and 1 of Styleable.errorView control button and code visibility; both
            // default to hidden.
            setActionButtonVisible(styledAttributes.getBoolean(
                0,
                false
            ))
            setErrorCodeVisible(styledAttributes.getBoolean(
                1,
                false
            ))
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            styledAttributes.recycle()
        }
    }

    private fun setHtmlBody(string: String?) {
        // LinkMovementMethod makes links in the converted HTML clickable.
        views.errorBody.movementMethod = LinkMovementMethod.getInstance()
        views.errorBody.text = string.htmlToText()
    }

    fun setActionButton(text: String, clickHandler: ErrorActionClickHandler) {
        views.errorButton.text = text
        views.errorButton.setOnClickListener { clickHandler(it) }
        setActionButtonVisible(true)
    }

    fun setErrorCodeVisible(visible: Boolean) {
        views.errorCode.visibility = if (visible) VISIBLE else GONE
    }

    fun setActionButtonVisible(visible: Boolean) {
        views.errorButton.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Same as showError with no HTML parsing and no header or body override.
     */
    fun setError(error: RuterError) {
        showError(error)
    }

    fun showError(
        error: RuterError,
        parseHtml: Boolean = false,
        header: String? = null,
        body: String? = null
    ) {

        views.errorHeader.visibility = VISIBLE
        views.errorHeader.text = error.getErrorHeader2(context, header)

        if (parseHtml) {
            setHtmlBody(error.getErrorBody2(context, body))
        } else {
            views.errorBody.text = error.getErrorBody2(context, body)
        }
        // The code text is always set, but its visibility stays as the attribute or
        // setErrorCodeVisible left it.
        views.errorCode.text =
            context.getString(R.string.error_code, error.code)
        setActionButtonVisible(false)
    }

    companion object {

        const val NONE = 0
    }

}

/** Finds a required child view of the inflated layout, or throws if the layout lacks it. */
private fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
