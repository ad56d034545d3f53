package app.compose2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * Observable insets and visibility of one window insets [type].
 *
 * @param type which insets type this holder follows
 * @param name debug name used by [toString]
 */
class InsetsHolder(
    val type: Int,
    val name: String,
) : WindowInsets {

    /**
     * These start as Insets.NONE and visible until the first update. Structural equality means an
     * equal value triggers no recomposition.
     */
    val insetsState: MutableState<Insets> = mutableStateOf(Insets.NONE, structuralEqualityPolicy())
    val visible: MutableState<Boolean> = mutableStateOf(true, structuralEqualityPolicy())

    /**
     * The current insets of [type].
     */
    val insets: Insets
        get() = insetsState.value

    override fun getTop(density: Density): Int = insets.top

    override fun getBottom(density: Density): Int = insets.bottom

    /**
     * Left and right are returned as stored, whatever the layout direction.
     */
    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = insets.left

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int = insets.right

    /**
     * Takes the insets and visibility of [type] from [windowInsets] when [typeMask] is 0 or contains [type].
     */
    fun update(windowInsets: WindowInsetsCompat, typeMask: Int) {
        // A typeMask of 0 updates every holder. For example, type 2 with mask 3 is updated, while
        // type 2 with mask 4 is left unchanged.
        if (typeMask == 0 || (typeMask and type) != 0) {
            insetsState.value = windowInsets.getInsets(type)
            visible.value = windowInsets.isVisible(type)
        }
    }

    /**
     * Equality uses type alone, so holders with different names or insets still compare equal.
     * hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsHolder) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return "$name(${insets.left}, ${insets.top}, ${insets.right}, ${insets.bottom})"
    }
}
