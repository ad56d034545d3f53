package app.pickup2;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

import app.payment2.TicketService;
import app.provider.PurchaseMode;
import app.upgrade.AppStatusHolder;
import instance.BackupSupport;
import instance.DisplaySettings;
import journey.query.JourneySearchState;

/**
 * TripStateLoader's branch for a purchase started from an action (ActionPurchaseRequest: the ticket
 * screen's change zones), moved here verbatim like RepeatPurchaseLoader, so it does not wait for the
 * types of TripStateLoader's other branches (see left-out.md). Whoever brings TripStateLoader in
 * points FragmentHelper.startPurchaseFlow back at it and deletes this class.
 */
public final class ActionPurchaseLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewPurchaseRequest request;
    public final TraceId traceId;
    public Object context;

    public ActionPurchaseLoader(NewPurchaseRequest request, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.request = request;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActionPurchaseLoader loader = new ActionPurchaseLoader(request, traceId, continuation);
        loader.context = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActionPurchaseLoader) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = (Context) this.context;
        NewPurchaseRequest newPurchaseRequest = this.request;
        TraceId traceId = this.traceId;
        NewPurchaseDetails newPurchaseDetails;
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
        } else {
            throw new UnsupportedOperationException();
        }
        return newPurchaseDetails;
    }
}
