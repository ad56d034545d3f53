/*
 * Event listeners that connect the route card's views to RouteCardView: swapping the route's ends,
 * following the pager, opening pickers, stepping zones and finishing a row's swap animation. Tab
 * and zone changes follow the same path: update enteredRoute, call applySelection(null), then
 * updateView, so the card always shows the route as it is after the change. FindJourneyTab renders
 * the stop names of both ends for the journey tab.
 */
package app.provider

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.viewpager.widget.ViewPager
import app.transit.StopItem
import callback.Action
import cards.ValueChangedListener
import no.calvadex.mobile.activity.fragment.PickLocationMode
import no.calvadex.mobile.view.module.LocationRow
import no.calvadex.mobile.view.module.ticketMachine.LabeledNumberPicker

/** The reverse arrow: the route's ends change places (animated when both are stops or zones). */
class LocationRowClickListener(
    private val card: RouteCardView, private val reverseImg: ImageView, private val frame: FrameLayout,
    private val from: LocationRow, private val to: LocationRow,
    private val fromContainer: ViewGroup, private val toContainer: ViewGroup,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // All the work, including the choice of whether to animate, happens in
        // RouteCardView.animateReverse; this listener only passes the views on.
        RouteCardView.animateReverse(card, reverseImg, frame, from, to, fromContainer, toContainer)
    }
}

/** Keeps the route's tab in step with the card's pager. */
class RouteCardTabSelectedListener(private val card: RouteCardView) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // The pager holds only active tabs, so a page position counts active tabs in enum order;
        // for example, with FROM_TO inactive, page 0 is ZONES. A position beyond the active tabs
        // leaves the route unchanged.
        val tab = RouteTab.values().filter { card.isTabActive(it) }.getOrNull(position) ?: return
        card.enteredRoute.selectedTab = tab
        card.enteredRoute.applySelection(null)
        card.updateView()
    }
}

/**
 * The card's rows: 0 from stop, 1 to stop, 2 first zone, 3 last zone. The request code tells
 * the result which row it fills (20/22 from, 21/24 to).
 */
class RouteActionClickListener(private val kind: Int, private val card: RouteCardView) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The row is either the clicked view itself or, when that view is a container, its
            // first LocationRow child.
            0 -> RouteCardView.openLocationPicker(card, 20, PickLocationMode.STOP, v as? LocationRow ?: rowOf(v), null)
            // The destinations are filtered from the start only when the card has one.
            1 -> card.fromSource.let { start ->
                RouteCardView.openLocationPicker(card, 21, PickLocationMode.STOP, v as? LocationRow ?: rowOf(v),
                    start, start != null && card.action.isFilterDestinations)
            }
            // Kind 2 picks a zone for the first row; every other kind, including 3, opens the zone
            // picker instead of the location picker.
            2 -> RouteCardView.openLocationPicker(card, 22, PickLocationMode.ZONE, v as? LocationRow ?: rowOf(v), null)
            else -> RouteCardView.launchZonePicker(card)
        }
    }

    /**
     * v must be a ViewGroup holding at least one LocationRow, otherwise first() throws
     * NoSuchElementException.
     */
    private fun rowOf(v: View?): LocationRow =
        (0 until (v as ViewGroup).childCount).map { v.getChildAt(it) }.filterIsInstance<LocationRow>().first()
}

/** The zones tab's stepper (tag 1): the route's zone count follows it. */
class LinearLayoutTag(private val target: Any, private val tag: Int) : ValueChangedListener {
    override fun onValueChanged(value: Int) {
        // target must be a RouteCardView; tag is not read.
        val card = target as RouteCardView
        // Returning early on an unchanged count means a stepper that reports its current value
        // again does not trigger a redraw.
        if (card.enteredRoute.zoneCount == value) return
        card.enteredRoute.zoneCount = value
        card.enteredRoute.applySelection(null)
        card.updateView()
    }
}

/**
 * Sets the picker's listener through a setter-style call; passing null clears it.
 */
fun LabeledNumberPicker.setOnValueChangedListener(listener: ValueChangedListener?) {
    onValueChangedListener = listener
}

/** At the end of a row's flight: the row goes back into its own container, then [doAction] runs. */
class LocationRowMover(
    private val layout: FrameLayout, private val row: LocationRow,
    private val oldParent: ViewGroup, private val doAction: Action,
) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        // The row is taken out of the animation frame and its offsets are reset so it sits at its
        // container's origin. It is re-added only after removal, because a view that still has a
        // parent cannot be added to another.
        layout.removeView(row)
        row.translationY = 0f
        row.y = 0f
        oldParent.addView(row)
        // doAction runs whether or not the animation was cancelled, and always after the row is
        // back in its container.
        doAction()
    }
}

/** The travel planner's tab: the journey's first and last stop. */
@Composable
fun FindJourneyTab(card: RouteCardView) {
    val route = card.enteredRoute
    // An end that is not a StopItem, or that has no stop, shows as an empty name, leaving only the
    // dash.
    val from = (route.fromLocation as? StopItem)?.stop?.stopName ?: ""
    val to = (route.toLocation as? StopItem)?.stop?.stopName ?: ""
    Text("$from – $to")
}
