/*
 * Saves every ticket notification option to the server in one PUT. The body queues cancellation of
 * background work tagged "TNSW" and turns each option into an id and selected pair. It wraps the
 * resulting JSON array in a JsonBody and sends it with a newly made request trace id alongside the
 * caller's one. After the PUT returns, it invalidates the TICKET_NOTIFICATION_SETTINGS cache type
 * that the options loader reads. invoke runs all of this through a fresh instance from create and
 * returns Unit.
 */
package app.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.cache.StopUpdateType;
import app.helpers.CommonUtils;
import app.model.json.NotificationOption;
import app.payment2.FavoriteActions;
import app.remote.ApiLog;
import app.remote.JsonBody;
import app.remote.PutRequest;
import app.remote.ResponseParser;
import app.upgrade.AppStatusHolder;
import app.util.EmptyMapValue;
import app.work.WorkScheduler;
import app.worktasks.CancelByTagTask;
import no.calvadex.mobile.restful.TraceId;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ticket.TraceIdFactory;

public final class TicketNotificationSettingsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object context;
   public final AppStatusHolder dataStoreManager;
   public final TraceId traceId;
   public final List options;

   public TicketNotificationSettingsSaver(List options, Continuation completion, AppStatusHolder dataStoreManager, TraceId traceId) {
      super(2, completion);
      this.dataStoreManager = dataStoreManager;
      this.traceId = traceId;
      this.options = options;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      TraceId traceId = this.traceId;
      TicketNotificationSettingsSaver saver = new TicketNotificationSettingsSaver(this.options, completion, this.dataStoreManager, traceId);
      saver.context = value;
      return saver;
   }

   @Override
   public final Object invoke(Object context, Object completion) {
      TicketNotificationSettingsSaver saver = (TicketNotificationSettingsSaver) this.create((Context) context, (Continuation) completion);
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
         CancelByTagTask cancelTask = new CancelByTagTask(scheduler, "TNSW", 1);
         // The cancellation is handed to the scheduler's executor and this method does not join
         // it, so when it finishes relative to the PUT depends on that executor.
         scheduler.taskExecutor.execute(cancelTask);
         AppStatusHolder dataStoreManager = this.dataStoreManager;
         CommonUtils.checkNotNullParameter(dataStoreManager, "dataStoreManager");
         CommonUtils.checkNotNullParameter(context, "context");
         TraceId traceId = this.traceId;
         CommonUtils.checkNotNullParameter(traceId, "traceId");
         Iterable options = this.options;
         CommonUtils.checkNotNullParameter(options, "notificationOptions");
         TraceIdFactory client = ApiLog.client;
         // The list is presized to the option count, falling back to 10 only when the iterable has
         // no known size.
         int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(options, 10);
         ArrayList list = new ArrayList<>(size);
         // Options keep their list order. For example, options a=3 and b=null become
         // [{"id":"a","selected":3},{"id":"b","selected":null}], and an empty list sends [].
         for (NotificationOption option : (Iterable<NotificationOption>) options) {
            JSONObject item = new JSONObject();
            item.put("id", option.id);
            Object selected = option.selected;
            // Unlike the payment-card saver, selected values go out unchanged, with no division.
            if (selected == null) {
               selected = JSONObject.NULL;
            }
            item.putOpt("selected", selected);
            list.add(item);
         }
         JSONArray array = new JSONArray(list);
         // Each save gets a new request trace id, and the caller's trace id is still passed next
         // to it.
         TraceId requestTraceId = TraceIdFactory.newTraceId();
         EmptyMapValue headers = EmptyMapValue.INSTANCE;
         JsonBody body = new JsonBody(array);
         TraceIdFactory.execute(new PutRequest(dataStoreManager, context, "instance/notificationSettings/tickets", body, requestTraceId, traceId, headers), ResponseParser.CONSUMER_SIX);
         FavoriteActions apiClient = ApiHolder.apiClient;
         // The cache type is invalidated only once the PUT has not thrown, so a failed save leaves
         // the cached options as they were.
         FavoriteActions.invalidate(StopUpdateType.TICKET_NOTIFICATION_SETTINGS);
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
