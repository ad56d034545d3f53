/*
 * Loads the ticket notification options from the cache layer and returns them sorted inside a new
 * MutableLiveData. invoke builds a fresh instance through create, which keeps the Context, and
 * returns whatever invokeSuspend produces. The key combines TICKET_NOTIFICATION_SETTINGS, normal
 * update mode and owner 0. TicketNotificationSettingsSaver invalidates that type once a save
 * succeeds.
 */
package app.login;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.helpers.CommonUtils;
import app.layout.SortKeyComparator;
import app.model.json.ParsedArrayModel;
import app.payment2.FavoriteActions;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TicketNotificationOptionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object context;
   public final AppStatusHolder dataStoreManager;
   public final TraceId traceId;

   public TicketNotificationOptionsLoader(AppStatusHolder dataStoreManager, TraceId traceId, Continuation completion) {
      super(2, completion);
      this.dataStoreManager = dataStoreManager;
      this.traceId = traceId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      TicketNotificationOptionsLoader loader = new TicketNotificationOptionsLoader(this.dataStoreManager, this.traceId, completion);
      loader.context = value;
      return loader;
   }

   @Override
   public final Object invoke(Object context, Object completion) {
      return ((TicketNotificationOptionsLoader) this.create((Context) context, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.throwOnFailure(result);
      Context context = (Context) this.context;
      MutableLiveData liveData = new MutableLiveData();
      FavoriteActions apiClient = ApiHolder.apiClient;
      CacheKey cacheKey = new CacheKey(StopUpdateType.TICKET_NOTIFICATION_SETTINGS, UpdateMode.NORMAL_UPDATED, 0);
      // The cached value must be a ParsedArrayModel; any other type fails the cast with a
      // ClassCastException.
      List options = ((ParsedArrayModel) apiClient.loadCached(this.dataStoreManager, context, this.traceId, cacheKey)).items;
      // Null items go to the uninitialized-property helper; throw null is reached only if that
      // helper returns.
      if (options == null) {
         CommonUtils.throwUninitialized("options");
         throw null;
      }
      // The sorted copy is posted, not set, so it reaches the LiveData later on the main thread;
      // the cached list itself keeps its order.
      liveData.postValue(kotlin.collections.CollectionsKt.sortedWith(options, new SortKeyComparator(18)));
      return liveData;
   }
}
