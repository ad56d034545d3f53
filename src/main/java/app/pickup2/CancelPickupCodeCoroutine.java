/*
 * Cancels a ticket's pickup code on the server and records the cancellation locally. The suspend
 * lambda gets its Context through create. It sends the request to v2/pickupCode/<ref>/cancel
 * through ApiClient.execute, listening for the PICKUP_CODE and ERROR topics, and acts on the topic
 * of the reply. A success reply hands the pickupCodeRef it contains to
 * TicketService.onPickupCodeCancelled. An error reply becomes a MessageException, and any other
 * topic becomes an IllegalStateException. Whatever is thrown leaves unwrapped through sneakyThrow.
 */
package app.pickup2;

import android.content.Context;
import android.os.Parcelable;

import org.json.JSONObject;

import app.model.TicketWrapper2;
import app.payment2.TicketService;
import app.remote.RequestSender;
import app.remote.RouteLog;
import app.request.PaymentTopic;
import app.request.RequestInfo;
import app.upgrade.AppStatusHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLogger;
import no.calvadex.mobile.restful.MessageCode;

import network.ApiClient;

import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;

public final class CancelPickupCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TicketWrapper2 ticket;
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;
    public Object context;

    public CancelPickupCodeCoroutine(TicketWrapper2 ticketWrapper2, AppStatusHolder appStatusHolder, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.ticket = ticketWrapper2;
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CancelPickupCodeCoroutine cancelPickupCodeCoroutine = new CancelPickupCodeCoroutine(this.ticket, this.dataStoreManager, this.traceId, continuation);
        cancelPickupCodeCoroutine.context = obj;
        return cancelPickupCodeCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelPickupCodeCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            Context context = (Context) this.context;
            String pickupCodeRef = this.ticket.getRaw().pickupCodeRef;
            String tag = RouteLog.tag;
            AppStatusHolder appStatusHolder = this.dataStoreManager;
            // A null dataStoreManager, context, traceId or pickupCodeRef fails in these checks
            // before any request goes out.
            Intrinsics.checkNotNullParameter(appStatusHolder, "dataStoreManager");
            Intrinsics.checkNotNullParameter(context, "context");
            TraceId traceId = this.traceId;
            Intrinsics.checkNotNullParameter(traceId, "traceId");
            Intrinsics.checkNotNullParameter(pickupCodeRef, "pickupCodeRef");
            // Example: a ref of abc gives v2/pickupCode/abc/cancel; the ref is joined in as it is.
            String str = "v2/pickupCode/" + pickupCodeRef + "/cancel";
            RequestInfo requestInfo = ApiClient.execute(appStatusHolder, context, ApiClient.defaultEndpoint(), traceId,
                    kotlin.collections.CollectionsKt.listOf(new PaymentTopic[]{PaymentTopic.PICKUP_CODE, PaymentTopic.ERROR}),
                    new RequestSender(appStatusHolder, context, str, traceId, 0));
            PaymentTopic paymentTopic = requestInfo.target;
            // Ordinal 1 is handled as a success carrying pickupCodeRef and ordinal 3 as an error
            // message. Since the branch keys on ordinals, reordering PaymentTopic's constants
            // changes which reply takes which path.
            int ordinal = paymentTopic.ordinal();
            JSONObject jSONObject = requestInfo.payload;
            if (ordinal != 1) {
                if (ordinal != 3) {
                    throw new IllegalStateException("Invalid topic " + paymentTopic);
                }
                Parcelable.Creator<MessageCode> creator = MessageCode.CREATOR;
                throw new MessageException(AnalyticsLogger.parseMessage(context, jSONObject), (Throwable) null, traceId, 6);
            }
            // The ref passed on is the one in the reply, not the one sent. getString throws
            // JSONException when the key is missing, and the catch below rethrows it unchanged.
            String cancelledRef = jSONObject.getString("pickupCodeRef");
            int code = TicketConstants.DEFAULT_CODE;
            Intrinsics.checkNotNull(cancelledRef);
            TicketService.onPickupCodeCancelled(context, cancelledRef, appStatusHolder, traceId);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
