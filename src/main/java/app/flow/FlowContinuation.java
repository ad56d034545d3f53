/*
 * Starts the flowProcessing method of the held ye.f_2 object as a new continuation chain, with
 * that same object passed in as its completion. getContext returns the context given at
 * construction, and j does the starting.
 */
package app.flow;

import rb.p_2;

import app.util2.z0_2;

import wb.j_2;
import wb.k_2;

public final class FlowContinuation implements wb.e_2 {
    public final j_2 context;
    public final ye.f_2 flow;

    public FlowContinuation(j_2 continuation, ye.f_2 continuation2) {
        this.context = continuation;
        this.flow = continuation2;
    }

    @Override // wb.e_2
    public final j_2 getContext() {
        return this.context;
    }

    @Override // wb.e_2
    public final void j(Object obj) {
        ye.f_2 flow = this.flow;
        // Reference to ye.f_2's flowProcessing, bound to this flow, with arity 1 and that method's
        // JVM descriptor.
        ye.d_2 reference = new ye.d_2(1, flow, ye.f_2.class, "flowProcessing", "flowProcessing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        try {
            ib.b_2.K(flow, "completion");
            // A yb.a_2 reference builds its own continuation via n. Otherwise flow.f decides:
            // k_2.b selects xb.b_2, and any other value selects xb.c_2, which also receives
            // flow.f.
            wb.e_2 continuation = (Object) reference instanceof yb.a_2 ? ((yb.a_2) ((Object) reference)).n(flow) : flow.f == k_2.b ? new xb.b_2(flow, reference) : new xb.c_2(flow, flow.f, reference);
            xe.a_2.x(ib.b_2.p1(continuation), p_2.a);
        } catch (Throwable th) {
            // Any throwable from building or starting the chain is handed to z0_2.H together with
            // the flow.
            z0_2.H(flow, th);
            throw null;
        }
    }
}
