/*
 * Composes a column for the toolbar area. It builds a w0_2 color set from values read through
 * composerImpl.m(d0_2.a), creates or updates the column node, then places c6.f_2.g and a j0.e1_2.a
 * call using R.color.background. That call's content is a c0_2 built from kind, the colors,
 * onClick, state and navigator, so all toolbar behavior is handed to it.
 */
package app.home.ui

import e0.c0_2
import e1.s_2
import j0.b0_2
import j0.d0_2
import j0.w0_2
import kotlin.jvm.internal.Lambda
import l0.e1_2
import l0.i2_2
import l0.i3_2
import l0.l_2
import l0.p_2
import app.viewmodel.PurchaseScreenHost
import no.fylkestrafikk.tromsbillett.R
import y.w_2

class ToolbarContent(
    val kind: Boolean,
    val onClick: () -> Any?,
    state: e1_2,
    val navigator: PurchaseScreenHost
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * The e1_2 constructor argument is stored with the type i3_2 and passed on unchanged to c0_2.
     */
    val state: i3_2 = state

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val composer = p1 as l_2
        val changed = (p2 as Number).toInt()
        if (changed and 11 != 2 || !(composer as p_2).B()) {
            val localColors = d0_2.a
            val composerImpl = composer as p_2
            val fragmentBackgroundColor = (composerImpl.m(localColors) as b0_2).b
            val onFragmentBackgroundColor = (composerImpl.m(localColors) as b0_2).o
            // This color is derived from field a with 0.75f through s_2.b, unlike its neighbors,
            // which take fields b and o directly.
            val onFragmentBackgroundLowOpacity = s_2.b((composerImpl.m(localColors) as b0_2).a, 0.75f)
            val onFragmentBackgroundHigherOpacity = (composerImpl.m(localColors) as b0_2).o
            val onToolbarBackgroundHigherOpacity = (composerImpl.m(localColors) as b0_2).o
            composerImpl.U(-1618564327)
            // This value and onError both come from s_2.g, and three slots reuse field o, so w0_2
            // receives seven arguments but fewer distinct colors.
            val onToolbarBackgroundLowOpacity = s_2.g
            val onError = onToolbarBackgroundLowOpacity
            val toolbarColors = w0_2(
                fragmentBackgroundColor,
                onFragmentBackgroundColor,
                onFragmentBackgroundLowOpacity,
                onFragmentBackgroundHigherOpacity,
                onToolbarBackgroundHigherOpacity,
                onToolbarBackgroundLowOpacity,
                onError
            )
            composerImpl.t(false)
            // Column layout node
            composerImpl.U(-483455358)
            val modifier = y0.l_2.b
            val measurePolicy = w_2.a(y.l_2.c, y0.a_2.C, composerImpl)
            composerImpl.U(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.p()
            val nodeFactory = t1.l_2.b
            val modifierContent = androidx.compose.ui.layout.a_2.i(modifier)
            if (composerImpl.a !is l0.d_2) {
                kotlin.jvm.internal.p_2.m()
            }
            composerImpl.X()
            // After X(), a new node is created from nodeFactory when O is set; otherwise j0() is
            // called instead.
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.j0()
            }
            // The measure policy and the local map are written to the node through the setters
            // t1.l_2.e and t1.l_2.d.
            c6.f_2.j0(composerImpl, measurePolicy, t1.l_2.e)
            c6.f_2.j0(composerImpl, localMap, t1.l_2.d)
            val setCompositeKeyHash = t1.l_2.f
            // The composite key hash is written when O is set or when the slot read by K() no
            // longer matches it.
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                s5.e_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            x8.j_2.g(0, modifierContent, i2_2(composerImpl), composerImpl, 2058660585)
            c6.f_2.g(null, 1, 0L, composerImpl, 48, 5)
            j0.e1_2.a(
                null,
                te.b0_2.J(R.color.background, composerImpl),
                0L,
                0.0f,
                null,
                uf.a_2.E(composerImpl, 270006683, c0_2(kind, toolbarColors, onClick, state, navigator)),
                composerImpl,
                196608,
                29
            )
            s5.e_2.t(composerImpl, false, true, false, false)
        } else {
            (composer as p_2).P()
        }
        return unit
    }
}
