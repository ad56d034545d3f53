/*
 * Packs many small zero-argument behaviours into one function object: dispatchIndex picks a
 * branch, and each branch casts firstCapture and secondCapture to the types it expects. invoke()
 * is the single entry point. Some indices compute and return a value directly, most action indices
 * call runAction() and return Unit, and 25 and 28 go through resolveDefaultType(). The fields are
 * set once at construction and are never reassigned, so a given instance always runs the same
 * branch. A capture pair that does not match its index fails with ClassCastException only when the
 * object is invoked, not when it is built.
 */
package app.dispatch2

import android.content.Context
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class LambdaDispatch(
    @JvmField val dispatchIndex: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Fixes the index at 10 and stores ref as firstCapture and layoutNode as secondCapture, the
     * reverse of the parameter order, which is exactly how branch 10 of runAction casts them.
     */
    constructor(
        layoutNode: androidx.compose.ui.node.a_2,
        ref: kotlin.jvm.internal.d0_2,
    ) : this(10, ref, layoutNode)

    /**
     * Only index 25 has its own branch. Every other index, including 28 when it arrives from
     * invoke, takes the else path, which requires firstCapture to be a u4.x_2 and secondCapture a
     * cd.b_2.
     */
    fun resolveDefaultType(): ie.e0_2 {
        when (dispatchIndex) {
            25 -> {
                val scope = firstCapture as sc.o_2
                val module = scope.g().a
                return ib.b_2.C0(module, sc.g_2.h, c6.o_2(secondCapture as he.u_2, scope.g().a)).j()
            }
            else -> {
                return (firstCapture as u4.x_2).c().m().i((secondCapture as cd.b_2).a).j()
            }
        }
    }

    /**
     * The side-effect-only counterpart of invoke, which wraps these calls and returns Unit. Index
     * 19, and any index not listed here, reaches the else branch at the bottom.
     */
    fun runAction() {
        when (dispatchIndex) {
            // The result is written into ref's b field rather than returned, so the caller reads
            // ref.b after the call.
            0 -> {
                (firstCapture as kotlin.jvm.internal.d0_2).b =
                    t1.h_2.p(secondCapture as ObservedNode, r1.u0_2.a)
            }
            2 -> {
                val newValue = firstCapture as g2.b0_2
                val selection = newValue.b
                val state = secondCapture as l0.e1_2
                // state.value is replaced only when the selection differs according to a2.b0_2.a
                // or the c fields differ; if both match, the existing value is left in place.
                if (!a2.b0_2.a(selection, (state.value as g2.b0_2).b) ||
                    newValue.c != (state.value as g2.b0_2).c
                ) {
                    state.value = newValue
                }
            }
            5 -> {
                val composer = firstCapture as l0.p_2
                secondCapture as l0.a1_2
                l0.p_2.b(composer, null, null)
            }
            6 -> {
                val set = firstCapture as n0.d_2
                val target = secondCapture as l0.c0_2
                // Visits only the first set.b slots of the backing array e. For example, a size of
                // 3 over a 16-slot array visits indices 0 to 2 and ignores the remaining slots.
                val elements = set.e
                val size = set.b
                for (i in 0 until size) {
                    val element = elements[i]
                    (target as l0.w_2).y(element as Any)
                }
            }
            7 -> {
                (firstCapture as b1.c_2).H.invoke(secondCapture as b1.d_2)
            }
            8 -> {
                (firstCapture as kotlin.jvm.internal.d0_2).b = (secondCapture as c1.r_2).I0()
            }
            10 -> {
                val nodes = (secondCapture as androidx.compose.ui.node.a_2).O
                val ref = firstCapture as kotlin.jvm.internal.d0_2
                // visits every node whose kind set has bit 8, including delegated ones
                if ((nodes.e.j and 8) != 0) {
                    // The outer loop follows the chain from nodes.d through the m links, and
                    // starts a depth walk only at heads whose own f has bit 8.
                    var head: y0.n_2? = nodes.d
                    while (head != null) {
                        if ((head.f and 8) != 0) {
                            var node: y0.n_2? = head
                            // The stack is allocated only when some node has two or more matching
                            // children; a single matching child is followed without it.
                            var stack: n0.i_2? = null
                            while (node != null) {
                                if (node is t1.u1_2) {
                                    // When c0() is true, a fresh y1.k_2 with f set replaces ref.b.
                                    // Otherwise ref.b must already hold a y1.k_2, or the casts on
                                    // the next lines fail on null.
                                    if (node.c0()) {
                                        val config = y1.k_2()
                                        ref.b = config
                                        config.f = true
                                    }
                                    if (node.d0()) {
                                        (ref.b as y1.k_2).e = true
                                    }
                                    node.R(ref.b as y1.k_2)
                                } else if ((node.f and 8) != 0 && node is t1.p_2) {
                                    // Scans the G child list through the n links and counts only
                                    // the children whose f has bit 8.
                                    var child: y0.n_2? = node.G
                                    var count = 0
                                    while (child != null) {
                                        if ((child.f and 8) != 0) {
                                            // Example with matching children A, B and C: A becomes
                                            // node; at B, A is pushed, node is cleared and B is
                                            // pushed; at C, C is pushed. count ends at 3, so the
                                            // next node comes from the stack.
                                            if (++count == 1) {
                                                node = child
                                            } else {
                                                if (stack == null) {
                                                    stack = n0.i_2(arrayOfNulls<y0.n_2>(16))
                                                }
                                                if (node != null) {
                                                    stack.b(node)
                                                    node = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.n
                                    }
                                    // With exactly one match, node is already that child, and
                                    // continue descends into it without touching the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Otherwise the next node is taken from t1.h_2.f(stack), and the
                                // inner walk ends when this yields null.
                                node = t1.h_2.f(stack)
                            }
                        }
                        head = head.m
                    }
                }
            }
            11 -> {
                val placeable = firstCapture as t1.p0_2
                // The placement scope comes from the lookahead's u when C is present; otherwise it
                // comes from the placementScope of the u1.z_2 returned by t1.h_2.z.
                val lookahead = placeable.a().C
                val placementScope: r1.v0_2 =
                    lookahead?.u ?: (t1.h_2.z(placeable.a) as u1.z_2).placementScope
                val layer = secondCapture as t1.n0_2
                val layerBlock = layer.S
                // Both calls pass the layer's T and U. The j variant is used only when the layer
                // has a non-null S block and also receives that block.
                if (layerBlock == null) {
                    placementScope.d(placeable.a(), layer.T, layer.U)
                } else {
                    placementScope.j(placeable.a(), layer.T, layer.U, layerBlock)
                }
            }
            12 -> {
                (firstCapture as t1.f1_2).G0(secondCapture as e1.q_2)
            }
            13 -> {
                // The holder is removed from the view group first. holderToLayoutNode.remove then
                // returns the layout node used as the key in layoutNodeToHolder, so it must run
                // before that second remove. If the holder had no entry, null is passed on.
                val owner = firstCapture as u1.z_2
                val group: ViewGroup = owner.`getAndroidViewsHandler$ui_release`()
                val holder = secondCapture as p2.h_2
                group.removeViewInLayout(holder)
                val layoutNodeToHolder: HashMap<androidx.compose.ui.node.a_2, p2.h_2> =
                    owner.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                val layoutNode = owner.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                q3.p0_2.s(holder, 0)
            }
            14 -> {
                val scrollState = firstCapture as u1.r2_2
                val horizontal = scrollState.m
                val vertical = scrollState.n
                val oldHorizontal = scrollState.f
                val oldVertical = scrollState.j
                // A delta is the current value from a.invoke() minus the value stored on the
                // previous run, and it is 0 when either side is missing. For example, a stored f
                // of 10 and a current value of 25 give a deltaX of 15.
                val deltaX = if (horizontal != null && oldHorizontal != null) {
                    (horizontal.a.invoke() as Number).toFloat() - oldHorizontal
                } else {
                    0.0f
                }
                val deltaY = if (vertical != null && oldVertical != null) {
                    (vertical.a.invoke() as Number).toFloat() - oldVertical
                } else {
                    0.0f
                }
                // The bounds refresh, the invalidate and the per-id recording below run only when
                // at least one axis actually moved.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val delegate = secondCapture as u1.r0_2
                    val virtualId = delegate.L(scrollState.b)
                    val focused = delegate.y().get(delegate.E) as u1.s2_2?
                    if (focused != null) {
                        // An IllegalStateException from setBoundsInScreen is caught and ignored,
                        // so invalidation and recording still run.
                        try {
                            val info: AccessibilityNodeInfo? = delegate.F
                            if (info != null) {
                                info.setBoundsInScreen(delegate.q(focused))
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    delegate.j.invalidate()
                    val scrolled = delegate.y().get(virtualId) as u1.s2_2?
                    if (scrolled != null) {
                        val semanticsNode = scrolled.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    delegate.H.put(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.I.put(virtualId, vertical)
                                }
                                delegate.H(layoutNode)
                            }
                        }
                    }
                }
                // The stored values are refreshed after the delta check whether or not anything
                // moved, so the next run compares against the values read on this run.
                if (horizontal != null) {
                    scrollState.f = horizontal.a.invoke() as Float?
                }
                if (vertical != null) {
                    scrollState.j = vertical.a.invoke() as Float?
                }
            }
            15 -> {
                val index = firstCapture as l0.r2_2
                // Advances the index cyclically through the array. With size 3, an index of 2
                // becomes 0. An empty array makes the Int remainder divide by zero, which throws
                // ArithmeticException.
                index.j((index.i() + 1) % (secondCapture as Array<*>).size)
            }
            18 -> {
                ib.b_2.Q1(
                    firstCapture as te.a0_2,
                    null,
                    0,
                    k4.d_2(null, secondCapture as Function1<Any?, Any?>),
                    3,
                )
            }
            else -> {
                val tracker = (firstCapture as z5.d_2).a
                val listener = secondCapture as z5.b_2
                // The removal and the emptiness check happen under the lock on tracker.c.
                // tracker.d() runs only when this listener was present and was the last one, so
                // removing an absent listener, or one of several, does nothing more.
                synchronized(tracker.c) {
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
            }
        }
    }

    override fun invoke(): Any? {
        when (dispatchIndex) {
            0 -> {
                runAction()
                return Unit
            }
            1 -> {
                // Index 1 returns a non-null firstCapture as is. Otherwise it returns null when
                // I0() yields no coordinates, and in the remaining case builds the result from
                // d1.c_2.b and the size derived from O().
                val rect = firstCapture as d1.d_2?
                if (rect != null) {
                    return rect
                }
                val coordinates = (secondCapture as b0.g_2).I0() ?: return null
                val size = qk.k_2.N(coordinates.O())
                return u5.i0_2.w(d1.c_2.b, size)
            }
            2 -> {
                runAction()
                return Unit
            }
            3 -> {
                // Index 3 wraps the ime action from e in g2.o_2, passes it to u, and always
                // returns true.
                val action = (firstCapture as e0.f2_2).u
                val imeAction = (secondCapture as g2.p_2).e
                action.invoke(g2.o_2(imeAction))
                return true
            }
            4 -> {
                val manager = firstCapture as g0.v0_2
                val magnifierSize = ((secondCapture as l0.e1_2).value as n2.k_2).a
                val dragPosition = manager.i()
                // The position stays at d1.c_2.d unless a drag position, non-empty text, a known
                // handle, a layout result and the distance check below are all present.
                var position = d1.c_2.d
                if (dragPosition != null) {
                    val text: a2.e_2? = manager.d?.a?.a
                    if (text != null && text.b.length != 0) {
                        val handle = manager.o.value as e0.n0_2?
                        val mapping = if (handle == null) {
                            -1
                        } else {
                            g0.y0_2.`$SwitchMap$e0$n0_2`[handle.ordinal]
                        }
                        if (mapping != -1) {
                            val offsetBits: Long
                            // Mappings 1 and 2 take the high 32 bits of k().b, mapping 3 takes the
                            // low 32 bits, and any other mapping throws. For example, the packed
                            // value 0x0000000500000009 yields 5 for the high half and 9 for the
                            // low half.
                            if (mapping != 1 && mapping != 2) {
                                if (mapping != 3) {
                                    throw NoWhenBranchMatchedException()
                                }
                                offsetBits = manager.k().b and 0xffffffffL
                            } else {
                                offsetBits = manager.k().b shr 32
                            }
                            val offset = offsetBits.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val currentText = manager.d?.a?.a
                                if (currentText != null) {
                                    val transformedOffset =
                                        u5.i0_2.O(manager.b.b(offset), 0, currentText.b.length)
                                    val dragX = d1.c_2.d(layoutResult.d(dragPosition.a))
                                    val multiParagraph = layoutResult.a
                                    val line = multiParagraph.f(transformedOffset)
                                    val lineLeft = multiParagraph.h(line)
                                    val lineRight = multiParagraph.i(line)
                                    // dragX is clamped between the line's two horizontal bounds.
                                    // min and max are used so the order of h and i does not
                                    // matter.
                                    val centerX = u5.i0_2.N(dragX, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                    // Half the magnifier width is taken from the high 32 bits of
                                    // magnifierSize. For example, a width of 100 allows 50: a
                                    // dragX of 230 on a line ending at 200 clamps to 200, the
                                    // distance is 30, and the position is set.
                                    if (abs(dragX - centerX) <= (magnifierSize shr 32).toInt() / 2) {
                                        val lineTop = multiParagraph.k(line)
                                        // The vertical coordinate is the midpoint between the
                                        // line's k and d values.
                                        position = uf.a_2.l(centerX, (multiParagraph.d(line) - lineTop) / 2 + lineTop)
                                    }
                                }
                            }
                        }
                    }
                }
                return d1.c_2(position)
            }
            5 -> {
                runAction()
                return Unit
            }
            6 -> {
                runAction()
                return Unit
            }
            7 -> {
                runAction()
                return Unit
            }
            8 -> {
                runAction()
                return Unit
            }
            10 -> {
                runAction()
                return Unit
            }
            11 -> {
                runAction()
                return Unit
            }
            12 -> {
                runAction()
                return Unit
            }
            13 -> {
                runAction()
                return Unit
            }
            14 -> {
                runAction()
                return Unit
            }
            15 -> {
                runAction()
                return Unit
            }
            16 -> {
                // Index 16 opens the SharedPreferences file named by secondCapture in
                // MODE_PRIVATE.
                return (firstCapture as Context).getSharedPreferences(secondCapture as String, Context.MODE_PRIVATE)
            }
            17 -> {
                val context = firstCapture as Context
                return lc.h0_2.e1(context, (secondCapture as c4.b_2).a)
            }
            18 -> {
                runAction()
                return Unit
            }
            19 -> {
                runAction()
                return Unit
            }
            20 -> {
                val function = firstCapture as nc.h0_2
                val container = function.n
                val name = secondCapture as String
                val signature = function.t
                val candidates = (
                    if (name == "<init>") sb.s_2.x2(container.h()) else container.i(rd.f_2.e(name))
                    ) as Iterable<*>
                val matches = ArrayList<Any?>()
                for (candidate in candidates) {
                    if (nc.x1_2.c(candidate as tc.v_2).a() == signature) {
                        matches.add(candidate)
                    }
                }
                // Exactly one candidate must have a matching signature; zero or several matches
                // throw rb.f_2. candidates is iterated a second time to build the message, so it
                // must support re-iteration.
                if (matches.size != 1) {
                    val members = sb.s_2.e2(candidates, "\n", null, null, nc.b_2.w, 30)
                    val message = StringBuilder("Function '").append(name).append("' (JVM signature: ")
                        .append(signature)
                        .append(") not resolved in ").append(container).append(':')
                        .append(if (members.length == 0) " no members found" else "\n" + members).toString()
                    throw rb.f_2(message, 1)
                }
                return sb.s_2.p2(matches) as tc.v_2
            }
            21 -> {
                val type = firstCapture as nc.o1_2
                val arguments = type.b.z0()
                // A type with no arguments returns sb.u_2.b immediately, without building any
                // projection.
                if (arguments.isEmpty()) {
                    return sb.u_2.b
                }
                val parameterizedType = ib.b_2.S1(rb.e_2.PUBLICATION, nc.n1_2(type, 0))
                val computeJavaType = secondCapture as Function0<*>?
                val projections = ArrayList<Any?>(sb.p_2.V0(arguments))
                for ((index, argument) in arguments.withIndex()) {
                    val typeProjection = argument as ie.c1_2
                    val projection: lc.z_2
                    if (typeProjection.d()) {
                        projection = lc.z_2.c
                    } else {
                        val argumentType = typeProjection.c()
                        // A Java type is built for an argument only when secondCapture is a
                        // non-null Function0; otherwise argumentKType is created with a null Java
                        // type.
                        val javaType = if (computeJavaType == null) null else nc.m1_2(type, index, parameterizedType)
                        val argumentKType = nc.o1_2(argumentType, javaType)
                        // A star projection, detected by d(), becomes lc.z_2.c. Variance ordinals
                        // 0, 1 and 2 map to INVARIANT, IN and OUT, and any other ordinal throws.
                        projection = when (typeProjection.b().ordinal) {
                            0 -> lc.z_2(lc.a0_2.INVARIANT, argumentKType)
                            1 -> lc.z_2(lc.a0_2.IN, argumentKType)
                            2 -> lc.z_2(lc.a0_2.OUT, argumentKType)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    projections.add(projection)
                }
                return projections
            }
            22 -> {
                val annotationClass = firstCapture as Class<*>
                val values = secondCapture as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                // canonicalName is null for local and anonymous classes, and StringBuilder then
                // appends the text "null". The entries are joined with ", " inside parentheses,
                // each one formatted by oc.c_2.b.
                builder.append(annotationClass.canonicalName)
                sb.s_2.d2(values.entries, builder, ", ", "(", ")", oc.c_2.b, 48)
                return builder.toString()
            }
            23 -> {
                val settings = firstCapture as sc.g_2
                val module = settings.a
                val containingDeclaration = settings.b.invoke(module) as tc.k_2
                val supertypes = uf.a_2.i0(module.m().e())
                val storageManager = secondCapture as he.u_2
                val classDescriptor = wc.n_2(
                    containingDeclaration,
                    sc.g_2.g,
                    tc.z_2.ABSTRACT,
                    2,
                    supertypes,
                    storageManager,
                )
                // z0 receives an sc.a_2 that refers to classDescriptor itself, so it can only be
                // called after the descriptor has been constructed.
                classDescriptor.z0(sc.a_2(storageManager, classDescriptor), sb.w_2.b, null)
                return classDescriptor
            }
            24 -> {
                val builtIns: qc.k_2 = firstCapture as sc.i_2
                val builtInsModule = builtIns.k()
                // The builtIns module from k() and the storage manager in secondCapture are
                // combined with a t1.e1_2 built over builtIns with the value 27.
                return sc.o_2(builtInsModule, secondCapture as he.u_2, t1.e1_2(builtIns, 27))
            }
            25 -> {
                return resolveDefaultType()
            }
            26 -> {
                val scope = firstCapture as fd.i_2
                val classDescriptor = secondCapture as tc.f_2
                val context = scope.C
                val components = context.b as ed.b_2
                // The copy's constructor receives the components' fields a through f and h through
                // w; g is not passed.
                val copiedComponents = ed.b_2(
                    components.a,
                    components.b,
                    components.c,
                    components.d,
                    components.e,
                    components.f,
                    components.h,
                    components.i,
                    components.j,
                    components.k,
                    components.l,
                    components.m,
                    components.n,
                    components.o,
                    components.p,
                    components.q,
                    components.r,
                    components.s,
                    components.t,
                    components.u,
                    components.v,
                    components.w,
                )
                // The child context reuses the parent's c and d, and the new scope keeps scope.w
                // and the containing declaration from n_3() while taking the given class
                // descriptor.
                val childContext = u4.x_2(copiedComponents, context.c as ed.i_2, context.d as rb.d_2)
                val containingDeclaration = scope.n_3()
                return fd.i_2(childContext, containingDeclaration, scope.w, classDescriptor)
            }
            28 -> {
                return resolveDefaultType()
            }
            else -> {
                // Index 9, index 27 and any other unlisted index land here, and they require a
                // u4.x_2 in firstCapture and a tc.g_2 in secondCapture.
                val context = firstCapture as u4.x_2
                val annotations = (secondCapture as tc.g_2).annotations
                return (context.b as ed.b_2).q.b((context.e as rb.d_2).value as bd.z_2, annotations)
            }
        }
    }
}
