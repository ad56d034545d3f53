/*
 * Supplies small composable pieces chosen by kind: titles for travel planner, tickets, departures
 * and more, a hamburger icon, the more menu, and for any higher kind a z1_2.a call holding
 * SurfaceContent.content. Six shared companion instances cover kinds 0 to 5, so a higher kind
 * needs its own constructor call.
 */
package app.home.ui

import j0.m0_2
import j0.z1_2
import kotlin.jvm.internal.Lambda
import l0.l_2
import l0.p_2
import no.fylkestrafikk.tromsbillett.R
import te.b0_2
import u5.i0_2
import app.util2.z0_2

class NavItemContent(
    val kind: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    fun renderItem(composer: l_2, changed: Int) {
        when (kind) {
            0 -> {
                // The branch emits when changed masked with 11 is not 2 or when B() is false;
                // otherwise it falls through to P(). Every branch uses this same test.
                if (changed and 11 != 2 || !(composer as p_2).B()) {
                    // The title is looked up by string resource id through p_2.w and passed to
                    // b0_2.s with 3072 and 6. The tickets and more titles pass 0 and 14 instead.
                    val title = kotlin.jvm.internal.p_2.w(R.string.title_travel_planner, composer)
                    b0_2.s(title, null, 0L, false, composer, 3072, 6)
                    return
                }
                (composer as p_2).P()
            }
            1 -> {
                if (changed and 11 != 2 || !(composer as p_2).B()) {
                    val title = kotlin.jvm.internal.p_2.w(R.string.tickets, composer)
                    b0_2.s(title, null, 0L, false, composer, 0, 14)
                    return
                }
                (composer as p_2).P()
            }
            2 -> {
                if (changed and 11 != 2 || !(composer as p_2).B()) {
                    val title = kotlin.jvm.internal.p_2.w(R.string.departures, composer)
                    b0_2.s(title, null, 0L, false, composer, 3072, 6)
                    return
                }
                (composer as p_2).P()
            }
            3 -> {
                if (changed and 11 != 2 || !(composer as p_2).B()) {
                    // The hamburger drawable is loaded through i0_2.H0 and handed to m0_2.a.
                    val painter = i0_2.H0(R.drawable.ic_hamburger_24, composer)
                    m0_2.a(painter, null, null, 0L, composer, 56, 12)
                    return
                }
                (composer as p_2).P()
            }
            4 -> {
                if (changed and 11 != 2 || !(composer as p_2).B()) {
                    val title = kotlin.jvm.internal.p_2.w(R.string.more, composer)
                    b0_2.s(title, null, 0L, false, composer, 0, 14)
                    return
                }
                (composer as p_2).P()
            }
            5 -> {
                if (changed and 11 != 2 || !(composer as p_2).B()) {
                    // A new MoreMenuCallbacks is built each time this runs; it is passed together
                    // with true and the shared EmptyAction instance, which does nothing.
                    z0_2.a(MoreMenuCallbacks(), true, EmptyAction.instance, composer, 440, 0)
                    return
                }
                (composer as p_2).P()
            }
            else -> {
                if (changed and 11 != 2 || !(composer as p_2).B()) {
                    // Every argument except SurfaceContent.content is null or zero, along with the
                    // trailing 12582912 and 127.
                    z1_2.a(
                        null,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        SurfaceContent.content,
                        composer,
                        12582912,
                        127
                    )
                    return
                }
                (composer as p_2).P()
            }
        }
    }

    /**
     * p2 arrives as a boxed Number and is narrowed to Int before it reaches renderItem.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        renderItem(p1 as l_2, (p2 as Number).toInt())
        return unit
    }

    companion object {
        @JvmField
        val travelPlannerTitle = NavItemContent(0)

        @JvmField
        val ticketsTitle = NavItemContent(1)

        @JvmField
        val departuresTitle = NavItemContent(2)

        @JvmField
        val menuIcon = NavItemContent(3)

        @JvmField
        val moreTitle = NavItemContent(4)

        @JvmField
        val moreMenu = NavItemContent(5)
    }
}
