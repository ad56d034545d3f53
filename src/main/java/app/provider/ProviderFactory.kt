package app.provider

import ec.Action2
import kotlin.jvm.internal.r_2

class ProviderFactory(private val owner: FavoriteLinesCallback, private val variant: Int) : r_2(0), Action2<Any> {
    /**
     * Each call builds a new instance, so callers get no shared object.
     */
    override fun invoke(): Any {
        // Variant 0 builds the tag; any other value builds the fragment for the owner's host.
        return when (variant) {
            0 -> LinearLayoutTag(owner, 0)
            else -> ActivityResultFragment(owner.config.host)
        }
    }
}
