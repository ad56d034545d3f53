/*
 * Saver-style function that turns a PurchaseSource2 into a two-item list: the dimension of its
 * pair's first element, then the dimension of its second.
 */
package ui.compose

import androidx.compose.runtime.saveable.SaverScope

object DimensionsPairCombiner : (SaverScope, PurchaseSource2) -> List<Int> {
    override fun invoke(d: SaverScope, purchaseSource2: PurchaseSource2): List<Int> {
        return listOf(purchaseSource2.pair.first.dimension(), purchaseSource2.pair.second.dimension())
    }
}
