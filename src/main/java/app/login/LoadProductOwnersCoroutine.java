/*
 * Coroutine body that refreshes the products for one owner and returns that owner together with
 * the refresh status. invokeSuspend first calls FavoriteActions.refreshProducts with a query for
 * the owner id under the given update mode. It then has FallbackRefreshCoroutine.INSTANCE refresh
 * the products cache entry. Last, it reads the owner's row from product_owners and wraps it with
 * the status in a ProductOwnerWithFilter. The Context comes from create.
 */
package app.login;

import android.content.Context;

import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.cards.StringFormatter;
import app.payment2.FavoriteActions;
import app.products.model.ActionQuery;
import app.products.model.ProductOwnerDef;
import app.products.model.TicketFilter;
import app.ticket2.ProductOwnerWithFilter;
import app.ticket4.CollectionFactory;
import app.ticket4.RowMapper;
import app.upgrade.AppStatusHolder;

import java.util.List;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

public final class LoadProductOwnersCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object context;
    public final AppStatusHolder repository;
    public final UpdateMode policy;
    public final TraceId traceId;
    public final int ownerId;

    public LoadProductOwnersCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, int ownerId, UpdateMode updateMode, kotlin.coroutines.Continuation completion) {
        super(2, completion);

        this.repository = appStatusHolder;
        this.traceId = traceId;
        this.ownerId = ownerId;
        this.policy = updateMode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        LoadProductOwnersCoroutine coroutine = new LoadProductOwnersCoroutine(repository, traceId, ownerId, policy, completion);
        coroutine.context = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((LoadProductOwnersCoroutine) create((Context) context, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(result);
        Context context = (Context) this.context;
        String tag = LruCacheHolder.TAG;
        // Only the owner-id slot of the ActionQuery is filled; the five other reference slots are
        // null.
        TicketFilter requestStatus = FavoriteActions.refreshProducts(repository, context, traceId, new ActionQuery(null, new Integer(ownerId), null, null, null, null, 61), policy);

        // This second refresh always uses StopUpdateType.PRODUCTS with UpdateMode.NORMAL_UPDATED,
        // whatever policy the caller gave.
        FallbackRefreshCoroutine.INSTANCE.refresh(repository, context, traceId, new CacheKey(StopUpdateType.PRODUCTS, UpdateMode.NORMAL_UPDATED, 0));
        List list = kotlin.collections.CollectionsKt.listOf(new Integer(ownerId));

        // The ids are deduplicated through toSet and joined with commas, no prefix or postfix and
        // no limit; for ownerId 42 the joined text is "42", placed after the IN ( opening with ')'
        // passed to close it.
        String query = StringFormatter.buildQuery(new StringBuilder("SELECT * FROM product_owners WHERE owner_id IN ("),
                kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.toSet(list), ",", "", "", -1, "...", null), ')');

        List items = CollectionFactory.mapCursor(AppDatabase.getInstance().getProductOwnerDao().rawQuery(query), RowMapper.cursorMapper);
        // first throws NoSuchElementException when no row matches, so the owner row must exist
        // once the refreshes have run.
        ProductOwnerDef owner = (ProductOwnerDef) kotlin.collections.CollectionsKt.first(items);

        return new ProductOwnerWithFilter(owner, requestStatus);
    }
}
