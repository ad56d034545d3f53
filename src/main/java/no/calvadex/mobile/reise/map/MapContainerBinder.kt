/*
 * Binds an existing map container view to its generated view binding, for use wherever a (View) ->
 * binding function is expected.
 */
package no.calvadex.mobile.reise.map

import android.view.View
import no.calvadex.mobile.databinding.MapContainerLayoutBinding

/** View binder for [MapContainerLayoutBinding]. */
internal object MapContainerBinder : (View) -> MapContainerLayoutBinding {

    override fun invoke(mapContainer: View) = MapContainerLayoutBinding.bind(mapContainer)
}
