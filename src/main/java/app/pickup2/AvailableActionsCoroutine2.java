/*
 * Builds the list of pickup-code options shown for one ticket wrapper, choosing them from the
 * wrapper's display status. invoke takes an Android Context and a continuation. It has create make
 * a fresh copy that holds the same wrapper, status holder and trace id, with the Context stored,
 * then runs invokeSuspend once with Unit. No step suspends, so the finished list comes back
 * directly from invoke.
 */
package app.pickup2;

import android.content.Context;

import java.util.ArrayList;

import app.model.TicketWrapper2;
import app.payment2.TicketService;
import app.upgrade.AppStatusHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import no.calvadex.mobile.restful.TraceId;
import pickup.PickupCodeOption;

public final class AvailableActionsCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Set only by create from invoke's first argument, and null on an instance built directly
         * through the constructor, so invokeSuspend must run on the copy that create returns.
         */
        public Object context;
        public final TicketWrapper2 pickupCode;
        public final AppStatusHolder dataStoreManager;
        public final TraceId traceId;

        public AvailableActionsCoroutine2(TicketWrapper2 ticketWrapper, AppStatusHolder appStatusHolder, TraceId traceId, Continuation continuation) {
            super(2, continuation);
            this.pickupCode = ticketWrapper;
            this.dataStoreManager = appStatusHolder;
            this.traceId = traceId;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows the failure if the coroutine was resumed with one; otherwise the argument
            // carries nothing used below.
            ResultKt.throwOnFailure(result);
            Context context = (Context) this.context;
            ArrayList arrayList = new ArrayList();
            TicketWrapper2 ticketWrapper = this.pickupCode;
            int ordinal = ticketWrapper.displayStatus().ordinal();
            // Ordinal 0 yields SHARE then CANCEL, in that order; ordinals 1 to 4 may yield
            // REPEAT_PURCHASE; any other ordinal leaves the list empty.
            if (ordinal != 0) {
                if (ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 4) {
                    // Both checks must hold, and canBeRefunded, tested against the current
                    // wall-clock time, is only called when isPurchasable returns true.
                    if (TicketService.isPurchasable(context, this.dataStoreManager, ticketWrapper, this.traceId) && ticketWrapper.canBeRefunded(System.currentTimeMillis())) {
                        arrayList.add(PickupCodeOption.REPEAT_PURCHASE);
                    }
                }
            } else {
                arrayList.add(PickupCodeOption.SHARE);
                arrayList.add(PickupCodeOption.CANCEL);
            }
            return arrayList;
        }

        @Override
        public final Continuation create(Object value, Continuation continuation) {
            AvailableActionsCoroutine2 other = new AvailableActionsCoroutine2(this.pickupCode, this.dataStoreManager, this.traceId, continuation);
            other.context = value;
            return other;
        }

        @Override
        public final Object invoke(Object value, Object obj) {
            // The casts mean anything other than a Context and a Continuation fails with
            // ClassCastException before any work starts.
            return ((AvailableActionsCoroutine2) create((Context) value, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        }
    }
