/*
 * Source holding a ve.g_2 and a context. subscribe fails on a null subscriber through getClass,
 * then hands each subscriber its own new ye.f_2 through onSubscribe.
 */
package app.flow;

import om.c_2;

import wb.j_2;

public final class FlowPublisher implements om.b_2 {
    public final ve.g_2 scope;
    public final j_2 context;

    public FlowPublisher(ve.g_2 continuationClass, j_2 continuation) {
        this.scope = continuationClass;
        this.context = continuation;
    }

    @Override // om.b_2
    public final void subscribe(c_2 subscriber) {
        subscriber.getClass();
        subscriber.onSubscribe(new ye.f_2(this.scope, subscriber, this.context));
    }
}
