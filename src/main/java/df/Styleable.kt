package df

import no.fylkestrafikk.tromsbillett.R

/** Attribute sets the reise card views read. */
object Styleable {
    /** RuterCardView: 1 content gravity, 2 header text (index 0 is not read). */
    @JvmField
    val RuterCardView: IntArray = R.styleable.RuterCardView
}
