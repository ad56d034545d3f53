/*
 * Refreshes a given set of page types through the shared api client, but only when the device
 * reports a network connection. invoke creates a fresh instance with the stored trace id and
 * types, stores the Context, runs the body at once and returns Unit.
 */
package app.login;

import android.content.Context;

import java.util.Arrays;

import app.cache.StopUpdateType;
import app.helpers.CommonUtils;
import app.payment2.FavoriteActions;
import no.calvadex.mobile.exception.NetworkUnavailableException;
import no.calvadex.mobile.restful.TraceId;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PagesRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object context;
   public final StopUpdateType[] pageTypes;
   public final TraceId traceId;

   public PagesRefresher(TraceId traceId, StopUpdateType[] pageTypes, Continuation completion) {
      super(2, completion);
      this.traceId = traceId;
      this.pageTypes = pageTypes;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PagesRefresher refresher = new PagesRefresher(this.traceId, this.pageTypes, completion);
      refresher.context = value;
      return refresher;
   }

   @Override
   public final Object invoke(Object context, Object completion) {
      PagesRefresher refresher = (PagesRefresher) this.create((Context) context, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      refresher.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.throwOnFailure(result);
      // The network check comes first, so with no connection no page is refreshed and the caller
      // gets NetworkUnavailableException.
      if (!CommonUtils.isNetworkAvailable((Context) this.context)) {
         throw new NetworkUnavailableException();
      }
      FavoriteActions apiClient = ApiHolder.apiClient;
      StopUpdateType[] pageTypes = this.pageTypes;
      // refreshPages receives its own shallow copy, so any change it makes to the array never
      // reaches pageTypes, which later instances built by create share. An empty array passes
      // through as an empty copy.
      StopUpdateType[] copy = Arrays.copyOf(pageTypes, pageTypes.length);
      FavoriteActions.refreshPages(this.traceId, copy);
      return Unit.INSTANCE;
   }
}
