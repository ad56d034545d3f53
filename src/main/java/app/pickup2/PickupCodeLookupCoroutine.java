/*
 * Finds a stored pickup code by its reference, then loads the purchases tied to its ticket. invoke
 * binds the Context through create and runs invokeSuspend. That method looks the code up through
 * DataOperations, builds a PurchaseQuery limited to pickup codes and that one ticket id, and
 * returns TicketService.loadPurchases' result.
 */
package app.pickup2;

import android.content.Context;

import app.cache.UpdateMode;
import app.model.TicketWrapper2;
import app.payment2.TicketService;
import operations.DataOperations;
import app.ticket.query.PurchaseFilter;
import app.ticket.query.PurchaseQuery;
import app.upgrade.AppStatusHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import no.calvadex.mobile.restful.TraceId;

public final class PickupCodeLookupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    
        public final AppStatusHolder dataStoreManager;
        public final TraceId traceId;
        public final String pickupCodeRef;
        /**
         * Set only by create from invoke's first argument; invokeSuspend casts it to Context.
         */
        public Object context;

        public PickupCodeLookupCoroutine(String str, Continuation continuation, AppStatusHolder appStatusHolder, TraceId traceId) {
            super(2, continuation);
            this.dataStoreManager = appStatusHolder;
            this.traceId = traceId;
            this.pickupCodeRef = str;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            PickupCodeLookupCoroutine present = new PickupCodeLookupCoroutine(this.pickupCodeRef, continuation, this.dataStoreManager, this.traceId);
            present.context = obj;
            return present;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((PickupCodeLookupCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            Context context = (Context) this.context;
            int defaultCode = TicketConstants.DEFAULT_CODE;
            TicketWrapper2 pickupCode = DataOperations.findPickupCode(this.dataStoreManager, context, this.traceId, this.pickupCodeRef);
            // A reference with no stored pickup code stops here, before any purchase query is
            // sent.
            if (pickupCode == null) {
                throw new IllegalStateException("Could not find PickupCode with pickupCodeRef.");
            }
            PurchaseQuery purchaseQuery = new PurchaseQuery();
            // Restricts the query to pickup-code purchases; the id filter below narrows it to one
            // purchase.
            purchaseQuery.customerFilter = PurchaseFilter.PICKUP_CODES;
            long ticketId = pickupCode.getTicketId();
            // The numeric ticket id becomes its decimal text, e.g. 4711 gives the one-element list
            // ["4711"].
            purchaseQuery.purchaseIdFilter = kotlin.collections.CollectionsKt.listOf(String.valueOf(ticketId));
            // The loader's result is returned unchanged, and its exceptions reach the caller of
            // invoke.
            return TicketService.loadPurchases(this.dataStoreManager, context, this.traceId, purchaseQuery, UpdateMode.ACCEPT_EXPIRED_FALLBACK_ON_LANGUAGE);
        }
    }
