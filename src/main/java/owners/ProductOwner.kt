package owners

import androidx.annotation.StringRes
import no.fylkestrafikk.tromsbillett.R

/**
 * The product owners the app sells for, by owner id, with the name of the area each one serves (the
 * location picker's "not found in ..." card names it).
 */
enum class ProductOwner(val ownerId: Int, @StringRes val ownerName: Int) {
    /** The app's own operator (owner 190). */
    OWN_OPERATOR(190, R.string.owner_area_name)
}
