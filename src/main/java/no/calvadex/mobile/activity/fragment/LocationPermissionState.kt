/*
 * A three-state enum; @Parcelize makes it Parcelable, so the state can ride in an intent extra.
 */
package no.calvadex.mobile.activity.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The city bike screen's location permission decision; CityBikeFragment keeps it in its
 * activity's intent (PERMISSION_STATE) so it survives a recreated fragment.
 */
@Parcelize
enum class LocationPermissionState : Parcelable {
    GRANTED,
    DENIED,
    DENIED_DO_NOT_ASK_AGAIN
}
