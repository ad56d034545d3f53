/*
 * Saves the payment-card notification choice to the server. The body first queues cancellation of
 * background work tagged "PNSW". It then sends only the first option's selected value in a PUT to
 * the payment-card notification settings endpoint. Once that returns, it invalidates the
 * PAYMENT_NOTIFICATION_SETTINGS cache type that the options loader reads. invoke builds a fresh
 * instance through create, runs the body at once and returns Unit.
 */
package app.login;

import android.content.Context;

import java.util.List;

import app.cache.StopUpdateType;
import app.helpers.CommonUtils;
import app.model.json.NotificationOption;
import app.payment2.FavoriteActions;
import app.remote.ApiLog;
import app.remote.PutRequest;
import app.remote.ResponseParser;
import app.upgrade.AppStatusHolder;
import app.work.WorkScheduler;
import app.worktasks.CancelByTagTask;
import no.calvadex.mobile.restful.TraceId;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ticket.TraceIdFactory;

public final class PaymentNotificationSettingsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object context;
   public final AppStatusHolder dataStoreManager;
   public final TraceId traceId;
   public final List options;

   /**
    * The options list comes first in the parameters, before the completion; create passes them in
    * the same order.
    */
   public PaymentNotificationSettingsSaver(List options, Continuation completion, AppStatusHolder dataStoreManager, TraceId traceId) {
      super(2, completion);
      this.dataStoreManager = dataStoreManager;
      this.traceId = traceId;
      this.options = options;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      TraceId traceId = this.traceId;
      PaymentNotificationSettingsSaver saver = new PaymentNotificationSettingsSaver(this.options, completion, this.dataStoreManager, traceId);
      saver.context = value;
      return saver;
   }

   @Override
   public final Object invoke(Object context, Object completion) {
      PaymentNotificationSettingsSaver saver = (PaymentNotificationSettingsSaver) this.create((Context) context, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      saver.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         CommonUtils.throwOnFailure(result);
         Context context = (Context) this.context;
         WorkScheduler scheduler = WorkScheduler.getInstance(context);
         CancelByTagTask cancelTask = new CancelByTagTask(scheduler, "PNSW", 1);
         // The cancel task is handed to the scheduler's executor and nothing here waits on it, so
         // when it runs relative to the PUT is up to that executor.
         scheduler.taskExecutor.execute(cancelTask);
         AppStatusHolder dataStoreManager = this.dataStoreManager;
         CommonUtils.checkNotNullParameter(dataStoreManager, "dataStoreManager");
         CommonUtils.checkNotNullParameter(context, "context");
         TraceId traceId = this.traceId;
         CommonUtils.checkNotNullParameter(traceId, "traceId");
         List options = this.options;
         CommonUtils.checkNotNullParameter(options, "notificationOptions");
         TraceIdFactory client = ApiLog.client;
         // Only the first option is sent; an empty list makes first throw NoSuchElementException
         // before any request is made.
         NotificationOption option = (NotificationOption) kotlin.collections.CollectionsKt.first(options);
         JSONObject body = new JSONObject();
         Number selected = option.selected;
         // A selected value is integer-divided by 1440, so 2880 sends 2 and 1439 sends 0. A null
         // value is sent as an explicit JSON null instead of leaving the key out.
         body.putOpt("selected", selected != null ? Integer.valueOf(selected.intValue() / 1440) : JSONObject.NULL);
         TraceIdFactory.execute(new PutRequest(dataStoreManager, context, "instance/notificationSettings/paymentCards", body, null, traceId, 80), ResponseParser.CONSUMER_FIVE);
         FavoriteActions apiClient = ApiHolder.apiClient;
         // Invalidation runs only after the PUT has returned without throwing, so a failed save
         // keeps the cached settings.
         FavoriteActions.invalidate(StopUpdateType.PAYMENT_NOTIFICATION_SETTINGS);
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
