/*
 * @JvmField lets Java read EMPTY as a static field; it is the same ValidAreaPrefix.VALID_IN
 * constant.
 */
package ticket

import app.model.ValidAreaPrefix

/** Which words a valid-area text starts with (app.model.ValidAreaPrefix); EMPTY: the plain "valid in" form. */
object ZoneFilter {
    @JvmField
    val EMPTY: ValidAreaPrefix = ValidAreaPrefix.VALID_IN
}
