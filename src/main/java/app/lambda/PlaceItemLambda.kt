/*
 * Places one Placeable at offset 0,0, and caseIndex chooses PlacementScope.c, f or g. Indices that
 * are not listed fall back to f, the same helper used for 3, 4, 5, 6, 9 and 11.
 */
package app.lambda

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class PlaceItemLambda(
	@JvmField val item: Placeable,
	@JvmField val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
	fun placeItem(scope: Placeable.PlacementScope) {
		when (caseIndex) {
			0, 1, 2, 7, 8 -> Placeable.PlacementScope.c(scope, item, 0, 0)
			
			3, 4, 5, 6, 9, 11 -> Placeable.PlacementScope.f(scope, item, 0, 0)
			
			10 -> Placeable.PlacementScope.g(scope, item, 0, 0)
		
			else -> Placeable.PlacementScope.f(scope, item, 0, 0)
		}
	}
	override fun invoke(scope: Placeable.PlacementScope) {
		placeItem(scope)
	}
}
