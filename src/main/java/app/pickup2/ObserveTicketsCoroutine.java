/*
 * Returns a LiveData of tickets for a query that refreshes whenever the tickets, tickets_data or
 * ticket_profiles tables change. It fetches ticket data through TicketService once. It then builds
 * an invalidation-tracker LiveData that runs the query's SQL through the ticket DAO, and maps each
 * emitted result through a DispatchLambda holding the fetched data. The fetched data is captured
 * only once, so later table changes are all mapped with that same data.
 */
package app.pickup2;

import android.content.Context;
import android.util.LruCache;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.cache.UpdateMode;
import app.callbacks.DispatchLambda;
import app.db.dao.TicketDao;
import app.login.LruCacheHolder;
import app.payment2.TicketService;
import app.products.model.TicketWithProfiles;
import app.ticket.query.TicketQuery;
import app.ticket4.TicketLookup;
import app.upgrade.AppStatusHolder;

import instance.DatabaseHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

import sqlite.SqlStatement;

public final class ObserveTicketsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;
    public final TicketQuery ticketQuery;
    public final UpdateMode updateMode;
    public Object context;

    public ObserveTicketsCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, TicketQuery ticketQuery, UpdateMode updateMode, Continuation continuation) {
        super(2, continuation);
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
        this.ticketQuery = ticketQuery;
        this.updateMode = updateMode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveTicketsCoroutine observeTicketsCoroutine = new ObserveTicketsCoroutine(this.dataStoreManager, this.traceId, this.ticketQuery, this.updateMode, continuation);
        observeTicketsCoroutine.context = obj;
        return observeTicketsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveTicketsCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = (Context) this.context;
        LruCache cache = LruCacheHolder.cache;
        // The fetch runs once per invocation, before the LiveData exists; any failure is thrown to
        // the caller instead of being emitted.
        TicketWithProfiles ticketData = TicketService.fetchTickets(this.dataStoreManager, context, this.traceId, this.ticketQuery.toRequest(), this.updateMode);
        DatabaseHolder lookup = TicketLookup.instance;
        DatabaseHolder holder = AppDatabase.holder;
        AppDatabase database = DatabaseHolder.getDatabase();
        SqlStatement sqlStatement = new SqlStatement(this.ticketQuery.toSql());
        TicketDao ticketDao = database.ticketDao();
        // The false argument runs the DAO read outside a transaction. While the LiveData is
        // observed, it runs readTickets again each time one of the three tables is invalidated.
        LiveData liveData = ticketDao.database.getInvalidationTracker().createLiveData(
                new String[]{"tickets", "tickets_data", "ticket_profiles"}, false,
                () -> ticketDao.readTickets(sqlStatement));
        DispatchLambda mapper = new DispatchLambda(ticketData, 2);
        // Maps every database update through the fetched ticket data.
        MediatorLiveData result = new MediatorLiveData();
        // When the source already holds a value, the result is filled straight away, before
        // anything observes it.
        if (liveData.isInitialized()) {
            result.setValue(mapper.invoke(liveData.getValue()));
        }
        // The mapping runs on each source emission, but only while the result has an active
        // observer, since MediatorLiveData watches its sources only then.
        result.addSource(liveData, value -> result.setValue(mapper.invoke(value)));
        return result;
    }
}
