/*
 * Confirms a pickup code against the server and returns the resulting secure ticket. invoke binds
 * the Context through create and runs invokeSuspend, which sends a details request for the code
 * and branches on the topic of the response. A TICKET reply hands its ticketRef to the
 * CONFIRM_PICKUP_CODE operation, an ERROR reply becomes a MessageException, and any other topic is
 * an IllegalStateException. Every throwable leaving the body, checked ones included, goes out
 * through sneakyThrow unchanged.
 */
package app.pickup2;

import android.content.Context;
import android.os.Parcelable;

import analytics.AnalyticsLogger;
import no.calvadex.mobile.restful.MessageCode;
import app.model.SecureTicket;
import app.remote.ConsentRequestSender;
import app.remote.RemoteRequests;
import app.request.PaymentTopic;
import app.request.RequestInfo;
import app.upgrade.AppStatusHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ticket.RequestExecutor;

import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;

import org.json.JSONObject;

public final class ConfirmPickupCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    
        public final AppStatusHolder dataStoreManager;
        public final TraceId traceId;
        public final String pickupCode;
        /**
         * Holds the Context that create stores from invoke's first argument; null until create
         * runs.
         */
        public Object context;

        public ConfirmPickupCodeCoroutine(String pickupCode, Continuation continuation, AppStatusHolder dataStoreManager, TraceId traceId) {
            super(2, continuation);
            this.dataStoreManager = dataStoreManager;
            this.traceId = traceId;
            this.pickupCode = pickupCode;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            ConfirmPickupCodeCoroutine present = new ConfirmPickupCodeCoroutine(this.pickupCode, continuation, this.dataStoreManager, this.traceId);
            present.context = obj;
            return present;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((ConfirmPickupCodeCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            try {
                ResultKt.throwOnFailure(obj);
                Context context = (Context) this.context;
                String tag = RemoteRequests.TAG;
                // The path is the details endpoint with the raw code appended, e.g. code "AB12"
                // gives "v2/pickupCode/details/AB12"; TICKET and ERROR are the topics passed to
                // the executor, alongside a fresh trace id from newTraceId and the caller's
                // traceId.
                RequestInfo response = RequestExecutor.execute(this.dataStoreManager, context, RequestExecutor.newTraceId(), this.traceId, kotlin.collections.CollectionsKt.listOf(PaymentTopic.TICKET, PaymentTopic.ERROR), new ConsentRequestSender(this.dataStoreManager, context, "v2/pickupCode/details/" + this.pickupCode, this.traceId, 1));
                PaymentTopic topic = response.target;
                JSONObject payload = response.payload;
                if (topic == PaymentTopic.TICKET) {
                    // getString throws JSONException when ticketRef is absent, and the catch below
                    // lets it escape unwrapped.
                    String string = payload.getString("ticketRef");
                    int defaultCode = PickupStatusConstants.DEFAULT_CODE;
                    // The confirm operation gets a one-element list with that ticket reference;
                    // first throws NoSuchElementException if the operation returns an empty list,
                    // and any further elements are dropped.
                    return (SecureTicket) kotlin.collections.CollectionsKt.first(LocationMerger.performOperation(this.dataStoreManager, context, this.traceId, PickupOperation.CONFIRM_PICKUP_CODE, kotlin.collections.CollectionsKt.listOf(string), null));
                } else if (topic == PaymentTopic.ERROR) {
                    Parcelable.Creator<MessageCode> creator = MessageCode.CREATOR;
                    // The message comes from parsing the error payload with the Context, and the
                    // exception carries the caller's traceId.
                    throw new MessageException(AnalyticsLogger.parse(context, payload), null, this.traceId, 6);
                } else {
                    throw new IllegalStateException("Invalid topic " + topic);
                }
            } catch (Throwable thrown) {
                // Also catches the exceptions thrown by the branches above, and rethrows each as
                // it is, without wrapping.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions such as JSONException unchanged.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The generic cast erases to Throwable at runtime, so it cannot fail; the method never
            // returns, and its RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }
