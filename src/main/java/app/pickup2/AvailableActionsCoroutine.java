/*
 * Works out which TicketAction values a ticket offers at a given timestamp, as a suspend lambda
 * that takes an Android Context. invoke makes a fresh copy through create, which stores the
 * Context in the context field, and then runs invokeSuspend. The body has no suspension point, so
 * it returns the list directly. Each check is independent, so several actions can apply at once,
 * and they are added in a fixed order: cancel, set expiration date, change start date, start now,
 * change zones, additional ticket, repeat purchase.
 */
package app.pickup2;

import android.content.Context;

import java.time.LocalDateTime;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

import app.model.ActionDef;
import app.model.TicketInfo;
import app.model.TicketWrapper;
import app.payment2.TicketService;
import app.products.model.ProductTemplateDef;
import app.ticket2.DateTimeUtils;
import app.ticket2.SpecifiedDateTimes;
import app.ticket2.TimeDirection;
import app.model.status.TicketValidity;
import app.ticket.ui.ChangeZonesSheetSupportKt;
import app.upgrade.AppStatusHolder;

import datetime.DateTimeChecks;


public final class AvailableActionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TicketWrapper ticket;
    /**
     * The moment the pending, profile, status and refund checks are made against; the start-now
     * check uses DateTimeUtils.now() instead.
     */
    public final long timestamp;
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;
    /**
     * Set by create to the lambda's first argument and read back as a Context in invokeSuspend; it
     * is null on an instance that create did not make.
     */
    public Object context;

    public AvailableActionsCoroutine(TicketWrapper ticketWrapper, long j, AppStatusHolder appStatusHolder, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.ticket = ticketWrapper;
        this.timestamp = j;
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AvailableActionsCoroutine availableActionsCoroutine = new AvailableActionsCoroutine(this.ticket, this.timestamp, this.dataStoreManager, this.traceId, continuation);
        availableActionsCoroutine.context = obj;
        return availableActionsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AvailableActionsCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = (Context) this.context;
        ArrayList arrayList = new ArrayList();
        if (this.ticket.isPendingNotInvalid(this.timestamp)) {
            arrayList.add(TicketAction.CANCEL);
        }
        if (this.ticket.isBoughtAndActive()) {
            arrayList.add(TicketAction.SET_EXPIRATION_DATE);
        }
        if (this.ticket.hasProfilesToConfirm(this.timestamp)) {
            arrayList.add(TicketAction.CHANGE_START_DATE);
        }
        TicketInfo ticketInfo = this.ticket.raw;
        boolean hasValidity = ticketInfo.hasValidity();
        ProductTemplateDef productTemplateDef = this.ticket.productTemplate;
        boolean startNow = false;
        // START_NOW is offered in two cases. The first is a ticket that has validity and is valid
        // now. The second is a ticket with no validity but profiles to confirm, whose offer start
        // is later than two minutes from now. Example: checked at 10:00, an offer starting 10:05
        // is after 10:02 and is added, while one starting 10:01 is not.
        if (hasValidity) {
            if (ticketInfo.isValidNow()) {
                startNow = true;
            }
        } else if (this.ticket.hasProfilesToConfirm(this.timestamp)) {
            SpecifiedDateTimes specifiedDateTimes = productTemplateDef.createOffer(this.ticket);
            LocalDateTime startTime = specifiedDateTimes.toLocalDateTime(TimeDirection.AFTER, specifiedDateTimes.time);
            LocalDateTime localDateTime = DateTimeUtils.now().plusMinutes(2L);
            Intrinsics.checkNotNullExpressionValue(localDateTime, "plusMinutes(...)");
            if (DateTimeChecks.isAfter(startTime, localDateTime)) {
                startNow = true;
            }
        }
        if (startNow) {
            arrayList.add(TicketAction.START_NOW);
        }
        if (this.ticket.isValidAndRenewable()) {
            arrayList.add(TicketAction.CHANGE_ZONES);
        }
        // ADDITIONAL_TICKET needs all of these: a VALID status at the timestamp, a price that is
        // not free, a template that allows additions, and a ticket that is not
        // valid-and-renewable. Because of the last condition it is never added together with
        // CHANGE_ZONES.
        if (this.ticket.getStatus(this.timestamp) == TicketValidity.VALID && !ChangeZonesSheetSupportKt.isFree(this.ticket.getPriceInfo()) && productTemplateDef.additionalAllowed && !this.ticket.isValidAndRenewable()) {
            arrayList.add(TicketAction.ADDITIONAL_TICKET);
        }
        // REPEAT_PURCHASE needs three things: a refundable ticket, agreement from canRepurchase,
        // and either no action definition or one that is valid now. A null actionDef does not
        // block it.
        if (this.ticket.canRefund(this.timestamp)) {
            if (TicketService.canRepurchase(context, this.dataStoreManager, this.ticket, this.traceId)) {
                ActionDef actionDef = this.ticket.actionDef;
                if (actionDef == null || actionDef.isValidNow()) {
                    arrayList.add(TicketAction.REPEAT_PURCHASE);
                }
            }
        }
        return arrayList;
    }
}
