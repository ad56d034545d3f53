/*
 * A single-method listener, so a Kotlin lambda can stand in for it.
 */
package app.ticket

/** Told the whole text of a FormattedTextInput after each change (its textChangedListener). */
fun interface InputActionListener {
    fun onTextChanged(text: String)
}
