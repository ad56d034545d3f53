/*
 * Wraps a Place as a BaseSnackbarFragment row, holding its name, locality, icons and an optional
 * PlacesType.
 */
package no.calvadex.mobile.reise.model.entur

import app.search.SearchListItem as BaseSnackbarFragment
import no.calvadex.mobile.reise.util.adapter.PlaceAdapter.PlacesType

data class PlaceItem constructor(
    val name: String,
    val locality: String?,
    val place: Place,
    val icon: Int,
    val secondaryIcon: Int? = null,
    val thirdIcon: Int? = null,
    val placesType: PlacesType?
) : BaseSnackbarFragment {
    /**
     * Copies name, locality and icon from the place; the secondary and third icons are filled only
     * when the place is a StopPlace and stay null otherwise.
     */
    constructor(place: Place, placesType: PlacesType? = null) : this(
        place.name,
        place.locality,
        place,
        place.icon,
        (place as? StopPlace?)?.getSecondaryIcon(),
        (place as? StopPlace?)?.thirdIcon,
        placesType = placesType
    )
}
