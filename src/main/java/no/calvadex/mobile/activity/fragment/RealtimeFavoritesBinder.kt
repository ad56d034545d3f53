/*
 * A singleton function that turns a root view into its ListRealtimeFavoritesFragmentBinding by
 * calling the generated bind method.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import no.calvadex.mobile.databinding.ListRealtimeFavoritesFragmentBinding

object RealtimeFavoritesBinder : Function1<View, ListRealtimeFavoritesFragmentBinding> {
  override fun invoke(
    view: View
  ): ListRealtimeFavoritesFragmentBinding {
    return ListRealtimeFavoritesFragmentBinding.bind(view)
  }
}
