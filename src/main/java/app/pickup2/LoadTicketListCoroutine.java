/*
 * Loads the tickets that match a query as ticket objects. TicketService.fetchTickets is called
 * first with the query's request form and the update mode. DatabaseHolder.loadTickets then reads
 * the stored encoded tickets for the same query, and each of them is built with createTicket using
 * the fetched data. The result has one entry per stored encoded ticket, in the order the database
 * returns them, and is empty when none are stored. Any exception from the fetch or the read
 * reaches the caller, since nothing here catches it.
 */
package app.pickup2;

import android.content.Context;
import android.util.LruCache;

import java.util.ArrayList;

import app.cache.UpdateMode;
import app.login.LruCacheHolder;
import app.model.EncodedTicket;
import app.payment2.TicketService;
import app.products.model.TicketWithProfiles;
import app.ticket.query.PurchaseQuery;
import app.ticket.query.TicketQuery;
import app.upgrade.AppStatusHolder;

import instance.DatabaseHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import no.calvadex.mobile.restful.TraceId;

public final class LoadTicketListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;
    public final TicketQuery ticketQuery;
    public final UpdateMode updateMode;
    public Object context;

    public LoadTicketListCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, TicketQuery ticketQuery, UpdateMode updateMode, Continuation continuation) {
        super(2, continuation);
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
        this.ticketQuery = ticketQuery;
        this.updateMode = updateMode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadTicketListCoroutine loadTicketListCoroutine = new LoadTicketListCoroutine(this.dataStoreManager, this.traceId, this.ticketQuery, this.updateMode, continuation);
        loadTicketListCoroutine.context = obj;
        return loadTicketListCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTicketListCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = (Context) this.context;
        LruCache cache = LruCacheHolder.cache;
        TicketQuery ticketQuery = this.ticketQuery;
        PurchaseQuery request = ticketQuery.toRequest();
        UpdateMode updateMode = this.updateMode;
        // The fetched data is shared by every ticket built below.
        TicketWithProfiles tickets = TicketService.fetchTickets(this.dataStoreManager, context, this.traceId, request, updateMode);
        DatabaseHolder lookup = DatabaseHolder.INSTANCE;
        ArrayList encodedTickets = DatabaseHolder.loadTickets(ticketQuery);
        // Sized to the number of encoded tickets, since each one yields exactly one ticket.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(encodedTickets, 10));
        for (EncodedTicket encodedTicket : (ArrayList<EncodedTicket>) encodedTickets) {
            arrayList.add(encodedTicket.createTicket(tickets));
        }
        return arrayList;
    }
}
