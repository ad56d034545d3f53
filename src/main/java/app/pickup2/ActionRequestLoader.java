package app.pickup2;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

import app.upgrade.AppStatusHolder;
import app.payment2.TicketService;
import journey.query.JourneySearchState;
import app.provider.PurchaseMode;
import instance.BackupSupport;
import instance.DisplaySettings;
import app.ticket.OrderType;
import app.ticket2.DateTimeUtils;
import app.ticket2.ThirdPartyLauncherRequest;
import journey.query.DistanceRequest;

/**
 * TripStateLoader's branches for a purchase started from the purchase sheet (ActionPurchaseRequest,
 * ActionSourceRequest) or from another app (ThirdPartyLauncherPurchaseRequest), moved here verbatim: the sheet's check runs this loader, so it does not
 * wait for the types of TripStateLoader's other branches (see left-out.md). Whoever brings
 * TripStateLoader in points app.checkout.check back at it and deletes this class.
 */
public final class ActionRequestLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder dataStoreManager;
    public final NewPurchaseRequest request;
    public final TraceId traceId;
    public Object context;

    public ActionRequestLoader(AppStatusHolder dataStoreManager, NewPurchaseRequest request, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.dataStoreManager = dataStoreManager;
        this.request = request;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NewPurchaseRequest request = this.request;
        TraceId traceId = this.traceId;
        ActionRequestLoader tripStateLoader2 = new ActionRequestLoader(dataStoreManager, request, traceId, continuation);
        // The receiver is stored here and cast back to Context in invokeSuspend, so callers must
        // pass a Context as the first argument.
        tripStateLoader2.context = obj;
        return tripStateLoader2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create, so one loader can be invoked
        // repeatedly without sharing the stored context.
        return ((ActionRequestLoader) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Builds the purchase details for the request: a fresh route on the tab the stored state
     * selects (these requests carry no associated ticket).
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // The body never suspends, so this marker goes unused and the result is always returned
        // directly.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = (Context) this.context;
        NewPurchaseRequest newPurchaseRequest = this.request;
        TraceId traceId = this.traceId;
        NewPurchaseDetails newPurchaseDetails;
        // Branch order matters only if one request type extends another; the first matching
        // instanceof wins.
        if (newPurchaseRequest instanceof ActionPurchaseRequest) {
            TicketService creator5 = NewPurchaseDetails.CATEGORY_ID;
            ActionPurchaseRequest actionPurchaseRequest = (ActionPurchaseRequest) newPurchaseRequest;
            Intrinsics.checkNotNullParameter(actionPurchaseRequest, "request");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(traceId, "traceId");
            int forLimit = DisplaySettings.DEFAULT_LIMIT;
            int state = BackupSupport.getState(context);
            // A nonzero stored state selects zone mode; zero selects from-to mode.
            PurchaseMode z = state != 0 ? PurchaseMode.ZONES : PurchaseMode.FROM_TO;
            Object searchStateCompanion = JourneySearchState.Companion;
            JourneySearchState searchState = new JourneySearchState(actionPurchaseRequest.action, z);
            newPurchaseDetails = new NewPurchaseDetails(actionPurchaseRequest.action, null,
                    searchState, null, false, null,
                    actionPurchaseRequest.source, traceId, 122);
        } else if (newPurchaseRequest instanceof ActionSourceRequest) {
            TicketService creator6 = NewPurchaseDetails.CATEGORY_ID;
            ActionSourceRequest actionSourceRequest = (ActionSourceRequest) newPurchaseRequest;
            Intrinsics.checkNotNullParameter(actionSourceRequest, "request");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(traceId, "traceId");
            int forLimit2 = DisplaySettings.DEFAULT_LIMIT;
            int state2 = BackupSupport.getState(context);
            PurchaseMode z2 = state2 != 0 ? PurchaseMode.ZONES : PurchaseMode.FROM_TO;
            Object searchStateCompanion2 = JourneySearchState.Companion;
            JourneySearchState searchState2 = new JourneySearchState(actionSourceRequest.action, z2);
            // This differs from the ActionPurchaseRequest branch only in passing true for the
            // fifth argument and a different final value.
            newPurchaseDetails = new NewPurchaseDetails(actionSourceRequest.action, null,
                    searchState2, null, true, null,
                    actionSourceRequest.source, traceId, 106);
        } else if (newPurchaseRequest instanceof ThirdPartyLauncherPurchaseRequest) {
            TicketService creator2 = NewPurchaseDetails.CATEGORY_ID;
            ThirdPartyLauncherPurchaseRequest launcherPurchaseRequest = (ThirdPartyLauncherPurchaseRequest) newPurchaseRequest;
            Intrinsics.checkNotNullParameter(launcherPurchaseRequest, "newPurchaseRequest");
            Intrinsics.checkNotNullParameter(traceId, "traceId");
            newPurchaseDetails = new NewPurchaseDetails(launcherPurchaseRequest.action,
                    null, null, null, false, null, launcherPurchaseRequest.source, traceId, 126);
            ThirdPartyLauncherRequest postEvent = launcherPurchaseRequest.thirdPartyLauncherRequest;
            Number timeMs = postEvent.timeMs;
            if (timeMs != null) {
                // The start date is set only when the launcher supplied a time; otherwise the
                // value from the constructor is kept.
                newPurchaseDetails.setChosenValidFrom(DateTimeUtils.fromMillis(timeMs.longValue()));
            }
            Object distanceCreator = DistanceRequest.CREATOR;
            OrderType ticketType = newPurchaseDetails.getTicketType();
            // The ticket type is read from the freshly built details, so the route must be built
            // after the constructor call.
            newPurchaseDetails.setRoute(new DistanceRequest(PurchaseMode.FROM_TO.getTab(),
                    launcherPurchaseRequest.action, postEvent.fromStopItem, postEvent.toStopItem,
                    postEvent.viaZone, false, ticketType, null));
        } else {
            // Any unhandled request subtype fails here, so a new subtype needs its own branch.
            throw new UnsupportedOperationException();
        }
        return newPurchaseDetails;
    }
}
