package styles

import no.fylkestrafikk.tromsbillett.R

/** Attribute sets of the app's custom views, as the Kotlin views read them. */
object Styleable {
    /** FormattedTextInput: 0 content descriptions, 1 field lengths, 2 footer, 3 masked, 4 title. */
    @JvmField
    val FormattedTextInput: IntArray = R.styleable.FormattedTextInput

    /** ErrorView: 0 action button visible, 1 error code visible. */
    @JvmField
    val errorView: IntArray = R.styleable.ErrorView
}
