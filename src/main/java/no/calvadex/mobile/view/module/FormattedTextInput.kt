/*
 * A compound LinearLayout that builds one text field per block from an int array of block lengths,
 * with spacer views between them, and treats the combined value as the blocks joined by hyphens.
 * Construction reads the styled attributes, creates every field, and only then attaches a text
 * watcher, an editor-action handler and a touch listener to each field index. Text goes in through
 * setInputText, which splits and truncates per block, and comes out through getInputText. Error
 * display is shared between the per-field TextInputLayout errors and an error line that swaps
 * places with the footer. Field texts and any shown error survive through a Bundle in the save and
 * restore overrides.
 */
package no.calvadex.mobile.view.module

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FormattedTextInputBinding
import com.google.android.material.textfield.TextInputLayout
import extensions.hideKeyboard
import helpers.dpToPx
import listeners.TouchListener
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.EditorActionHandler
import no.calvadex.mobile.activity.fragment.MultiActionListener
import no.calvadex.mobile.view.ContextAwareEditText
import app.cards.StringFormatter
import styles.Styleable
import app.util.AppGlobals
import app.util.LocaleUtils
import views.PreferenceUtils
import app.ticket.FormattedInputWatcher
import app.ticket.InputActionListener

/**
 * A handy little helper to get a text field with custom formatting number of blocks
 * of a certain length pr block.
 *
 * Will validate length pr block, NOT content!
 */
class FormattedTextInput(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding: FormattedTextInputBinding
    private val inflater: LayoutInflater
    /**
     * Maximum character count of each block, indexed the same way as textInputLayouts and the
     * field creation loop.
     */
    internal val inputFieldLength: IntArray
    /**
     * One layout per block, filled in order by init; entries are only null before that loop has
     * reached them.
     */
    @JvmField
    internal val textInputLayouts: Array<TextInputLayout?>
    /**
     * Optional per-field accessibility descriptions; a shorter array leaves the remaining fields
     * without one.
     */
    private val contentDescriptions: Array<String>?
    private val masked: Boolean

    /**
     * Callback to notify when text changes.
     */
    var textChangedListener: InputActionListener? = null

    /**
     * Adds each present field's text length plus one, so it grows on the same per-field scale as
     * maxInputLength. Example: fields holding "1234", "5678" and "90" give 4+1 + 4+1 + 2+1 = 13.
     */
    private val enteredInputTextLength: Int
        get() {
            var length = 0
            for (i in textInputLayouts.indices) {
                val inputField = textInputLayouts[i]?.editText
                if (inputField != null) {
                    length += inputField.text.length
                    if (i < textInputLayouts.size) {
                        length += 1
                    }
                }
            }
            return length
        }

    /**
     * Sum of every block length plus one per block, matching the separator counting in
     * enteredInputTextLength. Lengths [4, 4, 4] give 15.
     */
    private val maxInputLength: Int
        get() {
            var length = 0
            for (fieldLength in inputFieldLength) {
                length += fieldLength + 1
            }
            return length
        }

    /**
     * Joins the field texts with "-" after every field except the last, so "1234", "5678", "90"
     * become "1234-5678-90". Fields without an EditText contribute nothing.
     */
    fun getInputText(): String {
            val stringBuilder = StringBuilder()
            for (i in textInputLayouts.indices) {
                val inputField = textInputLayouts[i]?.editText
                if (inputField != null) {
                    stringBuilder.append(inputField.text)
                    if (i < textInputLayouts.size - 1) {
                        stringBuilder.append("-")
                    }
                }
            }
            return stringBuilder.toString()
        }

    /**
     * Check for errors.
     */
    val isErrorShown: Boolean
        get() = binding.errorTxt.visibility == View.VISIBLE

    /**
     * The length array must have at least one entry, because the first layout is read by index
     * after the loop.
     */
    init {
        // Inflated without attaching and then added explicitly, so root is the inflated layout
        // itself rather than this view.
        val root = LayoutInflater.from(context).inflate(R.layout.formatted_text_input, this, false)
        this.addView(root)
        // Each required child is looked up by id, and a missing one fails construction with the
        // resource name in the message.
        val errorTxt = ViewBindings.findChildViewById<TextView>(root, R.id.error_txt)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.error_txt))
        val footerTxt = ViewBindings.findChildViewById<TextView>(root, R.id.footer_txt)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.footer_txt))
        val inputGroup = ViewBindings.findChildViewById<LinearLayout>(root, R.id.input_group)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.input_group))
        val titleTxt = ViewBindings.findChildViewById<TextView>(root, R.id.title_txt)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title_txt))
        binding = FormattedTextInputBinding(
            root as LinearLayout,
            errorTxt,
            footerTxt,
            inputGroup,
            titleTxt
        )
        inflater =
            context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
        val resObj = resources
        val att =
            context.obtainStyledAttributes(attrs, Styleable.FormattedTextInput)
        // Styled attribute index 1 must reference an int array resource; without it require throws
        // IllegalArgumentException.
        val lengthsRef = att.getResourceId(1, 0)
        require(lengthsRef != 0) { "\"inputFieldLength\" reference missing" }
        inputFieldLength = resObj.getIntArray(lengthsRef)
        textInputLayouts = arrayOfNulls(inputFieldLength.size)

        // Index 0 is optional; zero means no description array.
        val contentDescRef = att.getResourceId(0, 0)
        contentDescriptions =
            if (contentDescRef != 0) resObj.getStringArray(contentDescRef) else null
        // The title row is hidden when the text at index 4 is null or empty.
        val title = att.getText(4)
        titleTxt.visibility =
            if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        titleTxt.text = title
        footerTxt.text = att.getText(2)
        masked =
            att.getBoolean(3, false)
        // Every attribute is read before the TypedArray is recycled, since it may not be used
        // afterwards.
        att.recycle()

        //Add our inputs based on the lengths given in attributes. Add separators between the groups.
        for (i in inputFieldLength.indices) {
            val fieldLength = inputFieldLength[i]
            val inputFieldContentDescription =
                if (contentDescriptions != null && i < contentDescriptions.size) contentDescriptions[i] else null
            val groupItem =
                inflater.inflate(R.layout.formatted_text_input_field, inputGroup, false) as TextInputLayout
            // Setting a non-null error turns on the layout's error support, and clearing it
            // straight away leaves no message visible.
            groupItem.error = " "
            groupItem.error = null
            textInputLayouts[i] = groupItem
            val groupItemInputField = groupItem.editText
            if (groupItemInputField != null) {
                // Minimum width grows with block length: a 4-character block gets 4*15+30 = 90 dp,
                // converted to pixels.
                groupItemInputField.minWidth = dpToPx(fieldLength * 15 + 30, context)
                if (inputFieldContentDescription != null) {
                    groupItemInputField.contentDescription = inputFieldContentDescription
                }
                // Only the first field asks for focus during construction.
                if (i == 0) {
                    groupItemInputField.requestFocus()
                }
            }
            // The unmasked input type differs when the device model starts with "nexus" in any
            // letter case; masked fields use the same type on every device.
            val model = Build.MODEL
            if (model != null && model.lowercase(LocaleUtils.DEFAULT_LOCALE).startsWith("nexus")) {
                groupItemInputField?.inputType = if (masked) 524434 else 528384
            } else {
                groupItemInputField?.inputType = if (masked) 524434 else 528528
            }
            inputGroup.addView(groupItem)
            // Spacers go between fields only, so n blocks get n-1 spacers.
            if (i < inputFieldLength.size - 1) {
                val inputGroupSpace =
                    inflater.inflate(R.layout.formatted_text_input_space, inputGroup, false)
                inputGroup.addView(inputGroupSpace)
            } else if (i == inputFieldLength.size - 1) {
                //Add maxLength to the last element
                if (groupItemInputField != null) {
                    // Only the last field gets a length filter and the GO editor action.
                    val fArray = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(
                            inputFieldLength[i]
                        )
                    )
                    groupItemInputField.filters = fArray
                    groupItemInputField.imeOptions = EditorInfo.IME_ACTION_GO
                }
            }
        }
        // Only the first field receives the context menu callback, and only when it is a
        // ContextAwareEditText.
        val el0 = textInputLayouts[0]
        val inputField = if (el0 != null) el0.editText else null
        val contextAwareInputField = if (inputField is ContextAwareEditText) inputField else null
        if (contextAwareInputField != null) {
            contextAwareInputField.contextMenuItemClickCallback =
                MultiActionListener(
                    this,
                    8
                )
        }
        //Set up all the listeners for the input fields
        for (i in textInputLayouts.indices) {
            // Each listener gets the field's position together with this view.
            setupTextWatcher(i)
            setupEnterListener(i)
            setupTouchListener(i)
        }
    }

    private fun setupEnterListener(position: Int) {
        val groupItem = textInputLayouts[position]
        if (groupItem != null) {
            val groupItemInputField = groupItem.editText
            if (groupItemInputField != null) {
                groupItemInputField.setOnEditorActionListener(
                    EditorActionHandler(
                        this,
                        4
                    )
                )
            }
        }
    }

    private fun setupTextWatcher(position: Int) {
        val groupItem = textInputLayouts[position]
        if (groupItem != null) {
            val groupItemInputField = groupItem.editText
            if (groupItemInputField != null) {
                groupItemInputField.addTextChangedListener(
                    FormattedInputWatcher(
                        position,
                        this
                    )
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(position: Int) {
        val el0 = textInputLayouts[position]
        if (el0 != null) {
            val groupItemInputField: View = el0.editText ?: return
            groupItemInputField.setOnTouchListener(TouchListener(this, 2))
        }
    }

    /**
     * Clear error messages
     */
    fun clearErrors() {
        // Removes every per-field error and shows the footer again in place of the error line.
        for (inputField in textInputLayouts) {
            inputField?.error = null
        }
        binding.footerTxt.visibility = View.VISIBLE
        binding.errorTxt.visibility = View.GONE
    }

    /**
     * Hide the keyboard from the last input field.
     */
    fun hideKeyboard() {
        // Uses the last field; if that layout or its EditText is missing, nothing happens.
        val inputField =
            if (textInputLayouts[textInputLayouts.size - 1] != null) textInputLayouts[textInputLayouts.size - 1]!!.editText else null
        if (inputField != null) {
            hideKeyboard(inputField)
        }
    }

    /**
     * True when the summed entered length equals the summed maximum, as defined by the two getters
     * above.
     */
    val isComplete: Boolean
        get() = enteredInputTextLength == maxInputLength


    override fun onDetachedFromWindow() {
        // Error state is cleared whenever the view leaves the window.
        clearErrors()
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the Bundle built by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        val bundle = state as Bundle
        for (i in textInputLayouts.indices) {
            val inputField = textInputLayouts[i]?.editText
            inputField?.setText(bundle.getString("inputField$i"))
        }
        // Focus returns to the first field after the texts are restored.
        textInputLayouts[0]?.editText?.requestFocus()
        val errorMessage = bundle.getString("errorMessage")
        // An empty saved message, written when no error was shown, leaves the error state
        // untouched.
        if (errorMessage != null && errorMessage.isNotEmpty()) {
            setErrorMessage(errorMessage)
        }
        super.onRestoreInstanceState(bundle.getParcelable("superInstanceState"))
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // The parent state is nested under its own key so the restore side can pass it back to
        // super.
        bundle.putParcelable("superInstanceState", super.onSaveInstanceState())
        for (i in textInputLayouts.indices) {
            val inputField = textInputLayouts[i]?.editText
            if (inputField != null) {
                bundle.putString(
                    StringFormatter.format("inputField", i),
                    inputField.editableText.toString()
                )
            }
        }
        // Stores the visible error text, or an empty string when isErrorShown is false.
        bundle.putString(
            "errorMessage",
            if (isErrorShown) (binding.errorTxt as TextView).text.toString() else ""
        )
        return bundle
    }

    /**
     * Show an error containing the provided error message.
     *
     * @param errorMessage the error message to show.
     */
    fun setErrorMessage(errorMessage: CharSequence?) {
        // Each field gets a single-space error, which marks it as in error while the actual
        // message goes to the shared error line in place of the footer.
        for (el in textInputLayouts) {
            el?.error = " "
        }
        binding.footerTxt.visibility = View.GONE
        val textView = binding.errorTxt as TextView
        textView.visibility = View.VISIBLE
        PreferenceUtils.setText(textView, errorMessage.toString())
    }

    /**
     * Set input text.
     *
     * 1. Split the string on "-"
     * 2. Trim each element to the length of the input field
     * 3. Set each element to text input field
     *
     * @param inputText
     */
    fun setInputText(inputText: String) {
        // Empty or null-like empty input clears every field and skips the rest.
        if (TextUtils.isEmpty(inputText)) {
            for (inputField in textInputLayouts) {
                val inputField1 = inputField?.editText
                inputField1?.setText("")
            }
            return
        }
        // Text longer than the combined maximum is logged and ignored, leaving the fields
        // unchanged.
        if (inputText.length > maxInputLength) {
            AppGlobals.LOGGER.log("FormattedTextInput", "Input text too long")
            return
        }
        // Extra parts beyond the field count are ignored, and fields without a part are emptied.
        // With lengths [4, 4], "12345-6" has length 7, which is within 10, and becomes "1234" and
        // "6".
        val split = inputText.split("-".toRegex()).toTypedArray()
        for (i in textInputLayouts.indices) {
            val inputField = textInputLayouts[i]?.editText
            if (inputField != null) {
                if (i < split.size) {
                    val input = split[i]
                    val length = inputFieldLength[i]
                    inputField.setText(input.substring(0, input.length.coerceAtMost(length)))
                } else {
                    inputField.setText("")
                }
            }
        }
        // Focus moves to the last field with the cursor at its end, capped at that block's length.
        val inputField = textInputLayouts[textInputLayouts.size - 1]?.editText
        if (inputField != null) {
            inputField.requestFocus()
            val length = inputField.text.length
            inputField.setSelection(length.coerceAtMost(inputFieldLength[inputFieldLength.size - 1]))
        }
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
