/*
 * Inflates the location_not_found layout into this LinearLayout, looks up its four required child
 * views and wraps them in binding. showNotFound then uses binding to switch which of those views
 * are shown. Because binding is filled in init, it is ready as soon as the constructor returns.
 */
package no.calvadex.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ClickableRow
import app.ui.binding.FormattedTextInputBinding

class LocationNotFoundView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var binding: FormattedTextInputBinding

    init {
        // Inflating with attachToRoot false returns the layout's own root, which is then added by
        // hand. That root is what is later cast to LinearLayout for binding.
        val root = LayoutInflater.from(context).inflate(R.layout.location_not_found, this, false)
        addView(root)
        // Each lookup throws a NullPointerException naming the missing resource ID. A layout
        // without one of these views therefore fails during construction, not on first use.
        val notFoundHeadlineTxt = root.findViewById<TextView>(R.id.not_found_headline_txt)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.not_found_headline_txt))
        val ownerAreaInfoTxt = root.findViewById<TextView>(R.id.owner_area_info_txt)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.owner_area_info_txt))
        val suggestionHeadlineTxt = root.findViewById<TextView>(R.id.suggestion_headline_txt)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.suggestion_headline_txt))
        val suggestionPnl = root.findViewById<ClickableRow>(R.id.suggestion_pnl)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.suggestion_pnl))
        binding = FormattedTextInputBinding(
            root as LinearLayout,
            notFoundHeadlineTxt,
            ownerAreaInfoTxt,
            suggestionHeadlineTxt,
            suggestionPnl
        )
    }

    /**
     * It hides the suggestion headline and panel, and shows the not-found headline and this view.
     * ownerAreaInfoTxt is not touched, so it keeps whatever visibility it already had.
     */
    fun showNotFound() {
        binding.suggestionHeadlineTxt.visibility = GONE
        binding.suggestionPnl.visibility = GONE

        binding.notFoundHeadlineTxt.visibility = VISIBLE
        visibility = VISIBLE
    }
}
