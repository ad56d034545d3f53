package app.ui.viewtree

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import no.fylkestrafikk.tromsbillett.R

/**
 * Single steps used when walking a view tree looking for an owner:
 *
 * - [parentFinder] returns the view's parent, but only if that is a [View], and
 * - [savedStateOwnerFinder] returns the [SavedStateRegistryOwner] stored in the view's tag, if any.
 */
class ParentLookup(@JvmField val kind: Int) : (View) -> Any? {

    /**
     * Any kind other than LOOK_PARENT reads the tag, so LOOK_TAG is never compared directly.
     */
    override fun invoke(view: View): Any? = when (kind) {
        LOOK_PARENT -> {
            val p = view.parent
            // A parent that is not a View ends the walk with null rather than a non-View object.
            if (p is View) p else null
        }
        else -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
    }

    companion object {
        private const val LOOK_PARENT = 0
        private const val LOOK_TAG = 1

        @JvmField
        val parentFinder = ParentLookup(LOOK_PARENT)

        @JvmField
        val savedStateOwnerFinder = ParentLookup(LOOK_TAG)
    }
}
