/*
 * Loads the stored payment snapshot for the given update mode and returns a new list of its
 * replacement references, leaving out the expired ones. create copies the three captured values
 * into a fresh instance and stores its first argument as the Context. invoke casts that argument
 * to Context and runs invokeSuspend at once, so the body runs straight through without suspending.
 */
package payment2;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.restful.TraceId;

import app.ticket2.PaymentSnapshot;
import app.ticket2.ReplacementPaymentRef;

import app.payment2.TicketService;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.cache.UpdateMode;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

public final class DropExpiredRefs extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to Context, so the body must be reached through
     * create or invoke.
     */
    public Object context;
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;
    /**
     * Passed unchanged to TicketService.loadPaymentRefs to choose which stored snapshot is loaded.
     */
    public final UpdateMode paymentMethodType;

    public DropExpiredRefs(AppStatusHolder appStatusHolder, TraceId traceId, UpdateMode updateMode, Continuation continuation2) {
        super(2, continuation2);
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
        this.paymentMethodType = updateMode;
    }

    @Override
    public final Continuation create(Object instance, Continuation completion) {
        TraceId traceId = this.traceId;
        UpdateMode updateMode = this.paymentMethodType;
        DropExpiredRefs dropExpiredRefs = new DropExpiredRefs(dataStoreManager, traceId, updateMode, completion);
        dropExpiredRefs.context = instance;
        return dropExpiredRefs;
    }

    @Override
    public final Object invoke(Object obj, Object obj3) {
        return ((DropExpiredRefs) create((Context) obj, (Continuation) obj3)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object coroutineScope) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result; on the normal path invoke passes Unit.
        kotlin.ResultKt.throwOnFailure(coroutineScope);
        Context context = (Context) this.context;
        PaymentSnapshot paymentSnapshot = TicketService.loadPaymentRefs(dataStoreManager, context, traceId, this.paymentMethodType);
        // A new list is filled here, so the snapshot's own refs collection is never changed.
        Collection destination = new ArrayList();
        Iterator iterator = paymentSnapshot.refs.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            // A null expiry counts as never expiring and is kept. The clock is read again for each
            // element, and an expiry equal to the current millisecond is dropped: expiry 1000 read
            // at time 1000 is removed, while at time 999 it is kept.
            Number l2 = ((ReplacementPaymentRef) obj).expiry;
            // skip references whose expiry time has passed
            if (l2 != null && l2.longValue() <= System.currentTimeMillis()) {
                continue;
            }
            destination.add(obj);
        }
        return destination;
    }
}
