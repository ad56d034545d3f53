/*
 * Loads the payment-card notification options from the cache layer and hands them out sorted
 * inside a new MutableLiveData. invoke makes a fresh instance through create, which stores the
 * Context, and returns the LiveData that invokeSuspend builds. The cache key uses the
 * PAYMENT_NOTIFICATION_SETTINGS type, normal update mode and owner 0.
 * PaymentNotificationSettingsSaver invalidates that same type after a save.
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
import app.model.json.ParsedObjectModel;
import app.payment2.FavoriteActions;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PaymentNotificationOptionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object context;
   public final AppStatusHolder dataStoreManager;
   public final TraceId traceId;

   public PaymentNotificationOptionsLoader(AppStatusHolder dataStoreManager, TraceId traceId, Continuation completion) {
      super(2, completion);
      this.dataStoreManager = dataStoreManager;
      this.traceId = traceId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PaymentNotificationOptionsLoader loader = new PaymentNotificationOptionsLoader(this.dataStoreManager, this.traceId, completion);
      loader.context = value;
      return loader;
   }

   @Override
   public final Object invoke(Object context, Object completion) {
      return ((PaymentNotificationOptionsLoader) this.create((Context) context, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.throwOnFailure(result);
      Context context = (Context) this.context;
      MutableLiveData liveData = new MutableLiveData();
      FavoriteActions apiClient = ApiHolder.apiClient;
      CacheKey cacheKey = new CacheKey(StopUpdateType.PAYMENT_NOTIFICATION_SETTINGS, UpdateMode.NORMAL_UPDATED, 0);
      List options = ((ParsedObjectModel) apiClient.loadCached(this.dataStoreManager, context, this.traceId, cacheKey)).items;
      // A null items list is reported as uninitialized "options"; the throw null after it runs
      // only if that helper returns.
      if (options == null) {
         CommonUtils.throwUninitialized("options");
         throw null;
      }
      // sortedWith returns a new sorted list and leaves the cached list as it is. postValue hands
      // the value to the main thread later, so the returned LiveData may still be empty when an
      // observer first reads it.
      liveData.postValue(kotlin.collections.CollectionsKt.sortedWith(options, new SortKeyComparator(17)));
      return liveData;
   }
}
