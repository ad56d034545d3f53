/*
 * Serves six layouts through one binding class, each filling only its own group of lateinit
 * fields; reading a field of another group throws UninitializedPropertyAccessException. Four
 * layouts come in through secondary constructors that callers fill with found views, and the email
 * dialog and the place row go through bind(), which tells them apart by the email field.
 */
package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import no.calvadex.mobile.view.module.ClickableRow
import no.fylkestrafikk.tromsbillett.R

/**
 * One binding class for several layouts: the formatted text input, the location-not-found view,
 * the error view, the transport icons row, the e-mail input dialog and the place selection row.
 * Each constructor or bind() path sets the fields of its own layout; the rest stay unset.
 */
class FormattedTextInputBinding(@JvmField val root: View) : ViewBinding {

    override fun getRoot(): View = root

    // formatted_text_input
    lateinit var errorTxt: TextView
    lateinit var footerTxt: TextView
    lateinit var inputGroup: LinearLayout
    lateinit var titleTxt: TextView

    // location_not_found
    lateinit var notFoundHeadlineTxt: TextView
    lateinit var ownerAreaInfoTxt: TextView
    lateinit var suggestionHeadlineTxt: TextView
    lateinit var suggestionPnl: ClickableRow

    // error_view
    lateinit var errorBody: TextView
    lateinit var errorButton: TextView
    lateinit var errorCode: TextView
    lateinit var errorHeader: TextView

    // icons_view
    lateinit var firstIcon: ImageView
    lateinit var secondIcon: ImageView
    lateinit var thirdIcon: ImageView
    lateinit var fourthIcon: ImageView

    // dialog_input_email
    lateinit var emailEdit: EditText
    lateinit var inputLayout: TextInputLayout
    lateinit var infoText: TextView

    // place selection row
    lateinit var icon: View

    /**
     * The four constructors differ only by parameter types (LinearLayout, TextView, ClickableRow
     * or ImageView in each place), which is how a call picks its layout; a new layout with the
     * same types as one here couldn't get its own constructor.
     */
    constructor(root: LinearLayout, errorTxt: TextView, footerTxt: TextView, inputGroup: LinearLayout, titleTxt: TextView) : this(root) {
        this.errorTxt = errorTxt
        this.footerTxt = footerTxt
        this.inputGroup = inputGroup
        this.titleTxt = titleTxt
    }

    constructor(root: LinearLayout, notFoundHeadlineTxt: TextView, ownerAreaInfoTxt: TextView, suggestionHeadlineTxt: TextView, suggestionPnl: ClickableRow) : this(root) {
        this.notFoundHeadlineTxt = notFoundHeadlineTxt
        this.ownerAreaInfoTxt = ownerAreaInfoTxt
        this.suggestionHeadlineTxt = suggestionHeadlineTxt
        this.suggestionPnl = suggestionPnl
    }

    /**
     * All five parameters here are a LinearLayout and TextViews, set apart from the first
     * constructor only by its fourth place.
     */
    constructor(root: LinearLayout, errorBody: TextView, errorButton: TextView, errorCode: TextView, errorHeader: TextView) : this(root) {
        this.errorBody = errorBody
        this.errorButton = errorButton
        this.errorCode = errorCode
        this.errorHeader = errorHeader
    }

    /**
     * The icons follow alphabetical order, so callers pass the fourth icon before the second and
     * third.
     */
    constructor(root: LinearLayout, firstIcon: ImageView, fourthIcon: ImageView, secondIcon: ImageView, thirdIcon: ImageView) : this(root) {
        this.firstIcon = firstIcon
        this.fourthIcon = fourthIcon
        this.secondIcon = secondIcon
        this.thirdIcon = thirdIcon
    }

    companion object {
        private fun <T : View> View.req(id: Int): T = findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        @JvmStatic
        fun bind(rootView: View): FormattedTextInputBinding {
            val b = FormattedTextInputBinding(rootView)
            // A root holding email_edit is taken for the email dialog; any other root is bound as
            // the place row, and one without an icon view throws naming icon.
            if (rootView.findViewById<View>(R.id.email_edit) != null) {
                b.emailEdit = rootView.req(R.id.email_edit)
                b.inputLayout = rootView.req(R.id.input_layout)
                b.infoText = rootView.req(R.id.info_text)
            } else {
                b.icon = rootView.req(R.id.icon)
            }
            return b
        }
    }
}
