/*
 * Pairs each product owner code with a drawable. iconRes and asset both return the same resource
 * id and id returns code, so callers may use either name.
 */
package app.products.model

import androidx.annotation.DrawableRes
import no.fylkestrafikk.tromsbillett.R

/**
 * The operator icons, keyed by product owner code (ProductOwnerDef.code); the sheets and the
 * payment/travel headers show the icon of the owner they list.
 */
enum class IconType(val code: Int, @DrawableRes val resId: Int) {
    /** The app's own operator: product owner 190, the owner the purchase sheets load by default. */
    OWN_OPERATOR(190, R.drawable.ic_operator_own);

    val iconRes: Int get() = resId

    /** The owner code the icon belongs to. */
    val id: Int get() = code

    val asset: Int get() = resId
}
