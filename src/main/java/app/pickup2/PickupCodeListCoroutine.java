/*
 * Loads the pickup codes for one reference as a suspend lambda that takes an Android Context.
 * invoke has create build a copy with the same reference, status holder and trace id plus the
 * Context, then runs invokeSuspend once with Unit, which hands everything to
 * TicketService.loadPickupCodes.
 */
package app.pickup2;

import android.content.Context;

import app.payment2.TicketService;
import app.upgrade.AppStatusHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import no.calvadex.mobile.restful.TraceId;

public final class PickupCodeListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   
        public final AppStatusHolder dataStoreManager;
        public final TraceId traceId;
        public final String pickupCodeRef;
        /**
         * Set only by create from invoke's first argument; invokeSuspend casts it to Context.
         */
        public Object context;

        public PickupCodeListCoroutine(String str, Continuation continuation, AppStatusHolder appStatusHolder, TraceId traceId) {
            super(2, continuation);
            this.dataStoreManager = appStatusHolder;
            this.traceId = traceId;
            this.pickupCodeRef = str;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            PickupCodeListCoroutine present = new PickupCodeListCoroutine(this.pickupCodeRef, continuation, this.dataStoreManager, this.traceId);
            present.context = obj;
            return present;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((PickupCodeListCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows the failure if the coroutine was resumed with one, before any loading
            // starts.
            ResultKt.throwOnFailure(result);
            Context context = (Context) this.context;
            int defaultCode = TicketConstants.DEFAULT_CODE;
            // Returns the loader's result as is; a failure there propagates to the caller of
            // invoke.
            return TicketService.loadPickupCodes(context, this.pickupCodeRef, this.dataStoreManager, this.traceId);
        }
    }
