/*
 * Pairs each icon state of a favourite row with the drawable resource to show for it. Callers
 * choose a constant and read iconRes to set the image, so a new state needs only a new constant
 * and its drawable.
 */
package widgets

import androidx.annotation.DrawableRes
import no.fylkestrafikk.tromsbillett.R

/**
 * The icons of a realtime favourite row: the favourite toggle, whether the first departure is a
 * realtime (expected, animated) or timetabled (aimed) time, and the situation subscription bell.
 */
enum class FavoriteIndicator(@DrawableRes val iconRes: Int) {
    FAVORITE_CHECKED(R.drawable.ic_favorite_checked),
    FAVORITE_UNCHECKED(R.drawable.ic_favorite_unchecked),
    REALTIME_EXPECTED(R.drawable.anim_realtime_expected),
    REALTIME_AIMED(R.drawable.ic_realtime_departure_aimed),
    SITUATION_SUBSCRIPTION_ON(R.drawable.ic_situation_subscription_on),
    SITUATION_SUBSCRIPTION_OFF(R.drawable.ic_situation_subscription_off),
}
