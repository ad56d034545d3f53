package app.migration

import android.content.Context
import app.dialog.FragmentAction
import app.parcel2.AppInstance
import app.ui.compose.CardShape
import kotlin.jvm.internal.Lambda
import app.upgrade.RestClient
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment
import no.calvadex.mobile.restful.TraceId
import org.json.JSONArray
import org.json.JSONObject
import app.remote.ReconstructRequest
import app.remote.RenameRequest
import app.remote.Requests
import app.products.model.IconType

/**
 * Kind 0 renders the migration done content; the other kinds send a request
 * built from the captured values.
 */
class MigrationDoneCallback : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val kind: Int
    val target: Any?
    val context: Context
    val subject: Any?
    val extra: Any?

    constructor(
        firstState: l0.e1_2,
        context: Context,
        fragment: MigrationDoneInfoFragment,
        secondState: l0.e1_2
    ) : super(2) {
        kind = 0
        target = firstState
        this.context = context
        subject = fragment
        extra = secondState
    }

    /**
     * Fields are reused per kind: for kind 1 extra is the path string and subject the custom name;
     * for kind 2 subject is a list of instances and extra is a TraceId passed where kind 1 passes
     * the second argument.
     */
    fun sendRequest(spanId: TraceId, traceId: TraceId) {
        val path = extra
        val payload = subject
        val client = target
        // Any kind other than 1 or 2 falls through to the single-instance reconstruct request, so
        // new kinds must be added before the else branch.
        when (kind) {
            1 -> {
                val body = JSONObject()
                // The cast throws ClassCastException if a kind 1 callback was built with a
                // non-string payload.
                body.put("customName", payload as String)
                Requests.executor.enqueue(
                    RenameRequest(client as RestClient, context, path as String, body, spanId, traceId, 64)
                )
            }
            2 -> {
                val body = JSONObject()
                val instances = JSONArray()
                // An empty list still sends a body with an empty "instances" array.
                for (instance in payload as List<AppInstance>) {
                    val entry = JSONObject()
                    entry.put("instanceHash", instance.instanceHash)
                    entry.put("instanceName", instance.instanceName)
                    instances.put(entry)
                }
                body.put("instances", instances)
                Requests.executor.enqueue(
                    ReconstructRequest(client as RestClient, context, "v2/reconstruct/check", body, spanId, path as TraceId, 64)
                )
            }
            else -> {
                val body = JSONObject()
                val instance = payload as AppInstance
                body.put("instanceName", instance.instanceName)
                body.put("instanceHash", instance.instanceHash)
                Requests.executor.enqueue(
                    ReconstructRequest(client as RestClient, context, "v2/reconstruct", body, spanId, path as TraceId, 64)
                )
            }
        }
    }

    /**
     * The second argument carries change flags; when bits 0b1011 equal 2 nothing changed and the
     * composer may skip, so the body is not re-emitted.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return when (kind) {
            0 -> {
                val composer = p1 as l0.l_2
                // Only the skip check reads p2 here; kinds 1, 2 and others reuse p1 and p2 as the
                // two trace ids.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skippingComposer = composer as l0.p_2
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return unit
                    }
                }
                val modifier = y0.l_2.b
                val padding = 16f
                val rootModifier: y0.o_2 = androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.layout.d_2.n(
                        androidx.compose.foundation.layout.a_2.l(modifier, padding)
                            .f(androidx.compose.foundation.layout.d_2.a)
                    ),
                    te.b0_2.J(R.color.background_white, composer),
                    CardShape.SINGLE.shape
                )
                val firstState = target as l0.e1_2
                val fragment = subject as MigrationDoneInfoFragment
                val secondState = extra as l0.e1_2
                val impl = composer as l0.p_2

                // Root box
                impl.U(733328855)
                // Each layout node follows the same order: start group, read the composite key and
                // locals, create or reuse the node, then set measure policy, locals and key;
                // reordering breaks group matching between compositions.
                val boxPolicy: r1.j0_2 = y.q_2.c(y0.a_2.b, false, impl)
                impl.U(-1323940314)
                val boxKey = impl.P
                val boxLocals: l0.p1_2 = impl.p()
                val nodeFactory: t1.k_2 = t1.l_2.b
                val boxContent: t0.e_2 = androidx.compose.ui.layout.a_2.i(rootModifier)
                val validApplier = impl.a is l0.d_2
                // The applier is checked once and the result reused for every nested node, since
                // the same composer emits them all.
                if (!validApplier) {
                    kotlin.jvm.internal.p_2.m()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.j0()
                }
                val setMeasurePolicy: t1.j_2 = t1.l_2.e
                c6.f_2.j0(impl, boxPolicy, setMeasurePolicy)
                val setLocals: t1.j_2 = t1.l_2.d
                c6.f_2.j0(impl, boxLocals, setLocals)
                val setKey: t1.j_2 = t1.l_2.f
                // The key is only rewritten on first insertion or when the stored key differs,
                // avoiding a redundant update on recomposition.
                if (impl.O || impl.K() != boxKey) {
                    s5.e_2.p(boxKey, impl, boxKey, setKey)
                }
                x8.j_2.g(0, boxContent, l0.i2_2(impl), impl, 2058660585)

                // Outer column
                val columnModifier: y0.o_2 = androidx.compose.foundation.layout.a_2.l(modifier, padding)
                // The outer column spaces its children 64 apart and is padded 16 on each side.
                val outerSpacing = y.i_2(64f)
                impl.U(-483455358)
                val outerPolicy: r1.j0_2 = y.w_2.a(outerSpacing, y0.a_2.C, impl)
                impl.U(-1323940314)
                val outerKey = impl.P
                val outerLocals: l0.p1_2 = impl.p()
                val outerContent: t0.e_2 = androidx.compose.ui.layout.a_2.i(columnModifier)
                if (!validApplier) {
                    kotlin.jvm.internal.p_2.m()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.j0()
                }
                c6.f_2.j0(impl, outerPolicy, setMeasurePolicy)
                c6.f_2.j0(impl, outerLocals, setLocals)
                if (impl.O || impl.K() != outerKey) {
                    s5.e_2.p(outerKey, impl, outerKey, setKey)
                }
                outerContent.invoke(l0.i2_2(impl), impl, 0)
                impl.U(2058660585)

                // Icon and message column
                val messageSpacing = y.i_2(padding)
                val centered: y0.e_2 = y0.a_2.D
                impl.U(-483455358)
                val messagePolicy: r1.j0_2 = y.w_2.a(messageSpacing, centered, impl)
                impl.U(-1323940314)
                val messageKey = impl.P
                val messageLocals: l0.p1_2 = impl.p()
                val messageContent: t0.e_2 = androidx.compose.ui.layout.a_2.i(modifier)
                if (!validApplier) {
                    kotlin.jvm.internal.p_2.m()
                }
                impl.X()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.j0()
                }
                c6.f_2.j0(impl, messagePolicy, setMeasurePolicy)
                c6.f_2.j0(impl, messageLocals, setLocals)
                if (impl.O || impl.K() != messageKey) {
                    s5.e_2.p(messageKey, impl, messageKey, setKey)
                }
                messageContent.invoke(l0.i2_2(impl), impl, 0)
                impl.U(2058660585)
                // Looks up the icon whose id is 190; if none matches, no image is emitted and the
                // message still shows.
                val icon = IconType.values().firstOrNull { it.id == 190 }?.icon
                impl.U(1919554599)
                if (icon != null) {
                    androidx.compose.foundation.a_2.b(
                        u5.i0_2.H0(icon.toInt(), impl), null,
                        androidx.compose.foundation.layout.d_2.i(modifier, 96f),
                        null, null, 0.0f, null, impl, 440, 120
                    )
                }
                // Closes the group opened just before the icon check so the group structure is the
                // same whether or not the icon was drawn.
                impl.t(false)
                te.b0_2.j(kotlin.jvm.internal.p_2.w(R.string.migration_done_message, impl), null, impl, 0, 2)
                s5.e_2.t(impl, false, true, false, false)

                // Button column
                val buttonSpacing = y.i_2(8f)
                impl.U(-483455358)
                val buttonPolicy: r1.j0_2 = y.w_2.a(buttonSpacing, centered, impl)
                impl.U(-1323940314)
                val buttonKey = impl.P
                val buttonLocals: l0.p1_2 = impl.p()
                val buttonNodeFactory: t1.k_2 = t1.l_2.b
                val buttonContent: t0.e_2 = androidx.compose.ui.layout.a_2.i(modifier)
                if (!validApplier) {
                    kotlin.jvm.internal.p_2.m()
                }
                impl.X()
                if (impl.O) {
                    impl.o(buttonNodeFactory)
                } else {
                    impl.j0()
                }
                c6.f_2.j0(impl, buttonPolicy, t1.l_2.e)
                c6.f_2.j0(impl, buttonLocals, t1.l_2.d)
                val setButtonKey: t1.j_2 = t1.l_2.f
                if (impl.O || impl.K() != buttonKey) {
                    s5.e_2.p(buttonKey, impl, buttonKey, setButtonKey)
                }
                x8.j_2.g(0, buttonContent, l0.i2_2(impl), impl, 2058660585)
                val columnScope = y.y_2.a
                // An option is shown while its state value is false, so each option hides once its
                // state becomes true.
                uf.a_2.c(
                    columnScope, !(firstState.value as Boolean), null, null, null, null,
                    uf.a_2.E(impl, 1252932159, MigrationOptionContent(context, fragment, 0)), impl, 1572870, 30
                )
                uf.a_2.c(
                    columnScope, !(secondState.value as Boolean), null, null, null, null,
                    uf.a_2.E(impl, 448772662, MigrationOptionContent(context, fragment, 1)), impl, 1572870, 30
                )
                ve.z0_2.i(kotlin.jvm.internal.p_2.w(R.string.not_now, impl), "notNowButton", FragmentAction(fragment, 2), impl, 48)
                s5.e_2.t(impl, false, true, false, false)
                // The effect is keyed on both state values and restarts whenever either flips.
                l0.r_2.c(
                    firstState.value as Boolean,
                    secondState.value as Boolean,
                    MigrationStateEffect(fragment, firstState, secondState, null),
                    impl
                )
                // These two closings balance the outer column and the root box opened above;
                // removing one leaves groups unbalanced.
                s5.e_2.t(impl, false, true, false, false)
                s5.e_2.t(impl, false, true, false, false)
                unit
            }
            1 -> {
                sendRequest(p1 as TraceId, p2 as TraceId)
                unit
            }
            2 -> {
                sendRequest(p1 as TraceId, p2 as TraceId)
                unit
            }
            else -> {
                sendRequest(p1 as TraceId, p2 as TraceId)
                unit
            }
        }
    }

    /**
     * Used for kinds 1 and up; kind 0 must come from the other constructor, since invoke casts the
     * fields to composition state and a fragment.
     */
    constructor(client: RestClient, context: Context, path: Any?, payload: Any?, kind: Int) : super(2) {
        this.kind = kind
        target = client
        this.context = context
        extra = path
        subject = payload
    }
}
