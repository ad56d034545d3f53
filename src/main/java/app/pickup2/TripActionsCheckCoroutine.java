/*
 * Asks the server which actions are available for a trip: the request's legs are serialised to
 * JSON and posted, and the parsed response becomes the coroutine result. The lambda takes a
 * Context as its first argument. create copies the captured store holder, trace id and request
 * into a new instance that keeps that Context, and invoke runs it at once. Each leg becomes one
 * object in the "legs" array, in the request's order. Any failure, including checked JSON errors,
 * propagates unchanged to the caller.
 */
package app.pickup2;

import android.content.Context;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

import org.json.JSONArray;
import org.json.JSONObject;

import app.upgrade.AppStatusHolder;
import app.ticket2.AvailableActionsForTripRequest;
import app.ticket2.AvailableActionsForTripResponse;
import app.ticket2.Leg2;
import app.ticket2.LineRef;
import app.ticket2.QuayToApita;
import ticket.TraceIdFactory;
import app.remote.ApiLog;
import app.remote.PostRequest;
import app.remote.ResponseParser;
import store.Store;

public final class TripActionsCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AvailableActionsForTripRequest availableActions;
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;
    /**
     * Holds the Context passed to create; it is read and cast in invokeSuspend.
     */
    public Object context;

    public TripActionsCheckCoroutine(AppStatusHolder dataStoreManager, TraceId traceId,
                                     AvailableActionsForTripRequest availableActions,
                                     Continuation completion) {
        super(2, completion);
        this.dataStoreManager = dataStoreManager;
        this.traceId = traceId;
        this.availableActions = availableActions;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final TraceId  traceId = this.traceId;
        final AvailableActionsForTripRequest availableActions = this.availableActions;
        final TripActionsCheckCoroutine success = new TripActionsCheckCoroutine(dataStoreManager, traceId, availableActions, continuation);
        success.context = obj;
        return success;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns the body's result directly, so the caller receives the parsed response object
        // rather than Unit.
        return ((TripActionsCheckCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            final Context context = (Context) this.context;
            final Store access$getStore$p = StoreHolder.store;
            final AppStatusHolder dataStoreManager = this.dataStoreManager;
            // These null checks run before any JSON is built, so a missing dependency throws
            // before the network call.
            Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
            Intrinsics.checkNotNullParameter(context, "context");
            final TraceId traceId = this.traceId;
            Intrinsics.checkNotNullParameter(traceId, "traceId");
            final AvailableActionsForTripRequest availableActionsForTripRequest = this.availableActions;
            Intrinsics.checkNotNullParameter(availableActionsForTripRequest, "availableActionsForTripRequest");
            final TraceIdFactory factory = ApiLog.logger;
            JSONObject body = new JSONObject();
            JSONArray legs = new JSONArray();
            // The list is cast unchecked; an element that is not a Leg2 raises ClassCastException
            // inside the loop.
            for (Leg2 leg : (List<Leg2>) availableActionsForTripRequest.legs) {
                JSONObject legJson = new JSONObject();
                legJson.put("mode", leg.mode);
                JSONObject toQuayJson = null;
                LineRef line = leg.line;
                JSONObject lineJson;
                if (line != null) {
                    lineJson = new JSONObject();
                    lineJson.put("lineId", line.lineId);
                    lineJson.put("authorityId", line.authorityId);
                } else {
                    lineJson = null;
                }
                // org.json drops a key whose value is null, so a leg without a line has no "line"
                // key at all rather than a JSON null; the same holds for the quay fields below.
                legJson.put("line", lineJson);
                QuayToApita fromQuay = leg.fromQuay;
                legJson.put("fromQuay", fromQuay != null ? fromQuay.toJson() : null);
                QuayToApita toQuay = leg.toQuay;
                if (toQuay != null) {
                    toQuayJson = toQuay.toJson();
                }
                legJson.put("toQuay", toQuayJson);
                legs.put(legJson);
            }
            body.put("legs", legs);
            final String s = "v2/tripActions/check";
            // Posts the body to the relative path with the trace id and parses the reply with the
            // action parser. A null result is turned into IllegalStateException, so the caller
            // never receives null.
            AvailableActionsForTripResponse response = (AvailableActionsForTripResponse) TraceIdFactory.execute(new PostRequest(dataStoreManager, context, s, body, null, traceId, 80), ResponseParser.ACTION_PARSER);
            if (response == null) {
                throw new IllegalStateException();
            }
            return response;
        } catch (Throwable throwable) {
            // Every throwable, checked or not, is rethrown as the same object, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
