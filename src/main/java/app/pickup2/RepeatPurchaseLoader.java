package app.pickup2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.restful.TraceId;

import app.ticket2.ThirdPartyLauncherRequest;
import app.ticket2.DateTimeUtils;
import app.ticket2.FindJourneyRequest;
import app.upgrade.AppStatusHolder;
import app.login.ApiHolder;
import app.payment2.FavoriteActions;
import app.payment2.TicketService;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.cache.CacheKey;
import app.trip.JourneyCache;
import app.model.TicketModel;
import app.model.TicketWrapper;
import app.model.TicketWrapper2;
import app.model.ActionDef;
import app.model.TicketProfileInfo;
import app.purchase.TicketOrder;
import app.purchase.RouteAlternative;
import app.purchase.ListItem;
import app.products.model.ProductTemplateDef;
import app.products.model.ProfileTextDef;
import app.products.model.SeatSelection;
import app.cart.ProfileCounts;
import app.transit.EnumCompanion;
import app.transit.AbstractPickedLocation;
import app.transit.StopItem;
import app.transit.ZoneItem;
import ticket.TicketValidAreaDetails;
import journey.query.ZoneRequest;
import journey.query.JourneySearchState;
import journey.query.DistanceRequest;
import app.provider.PurchaseMode;
import app.tickets.NewAssociatedTicket;
import app.service.Logger2;
import app.util.AppGlobals;
import app.specs.SpecConstants;
import instance.BackupSupport;
import instance.DisplaySettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TripStateLoader's branch for buying a ticket or pickup code again (PurchaseWrapperRequest: the
 * renew page and the pickup-code screen), moved here verbatim so it does not wait for the types of
 * TripStateLoader's other branches (see left-out.md). Whoever brings TripStateLoader in points
 * FragmentHelper.startPurchaseFlow back at it and deletes this class.
 */
public final class RepeatPurchaseLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder dataStoreManager;
    public final NewPurchaseRequest request;
    public final TraceId traceId;
    public Object context;

    public RepeatPurchaseLoader(AppStatusHolder dataStoreManager, NewPurchaseRequest request, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.dataStoreManager = dataStoreManager;
        this.request = request;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RepeatPurchaseLoader loader = new RepeatPurchaseLoader(dataStoreManager, request, traceId, continuation);
        loader.context = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RepeatPurchaseLoader) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = (Context) this.context;
        NewPurchaseRequest newPurchaseRequest = this.request;
        TraceId traceId = this.traceId;
        NewPurchaseDetails newPurchaseDetails;
        if (newPurchaseRequest instanceof PurchaseWrapperRequest) {
            FavoriteActions favoriteActions = ApiHolder.apiClient;
            CacheKey cacheKey = new CacheKey(StopUpdateType.PROFILES, UpdateMode.NORMAL_UPDATED, 0);
            AppStatusHolder dataStoreManager = this.dataStoreManager;
            JourneyCache journeyCache = (JourneyCache) favoriteActions.loadJourneyCache(dataStoreManager, context, traceId, cacheKey);
            PurchaseWrapperRequest purchaseWrapperRequest = (PurchaseWrapperRequest) newPurchaseRequest;
            // A null location list is treated as a broken state rather than an empty trip, so it
            // fails instead of producing an empty zone list.
            List pickedLocations = FavoriteActions.getPickedLocations(context, dataStoreManager, purchaseWrapperRequest.purchaseWrapper, traceId);
            if (pickedLocations == null) {
                throw new IllegalStateException();
            }
            TicketModel line = purchaseWrapperRequest.purchaseWrapper;
            TicketOrder order = FavoriteActions.buildTicketOrder(context, dataStoreManager, line, traceId);
            RouteAlternative route = order.ticket;
            Integer index;
            // The index of the chosen route alternative, when present, later replaces
            // numberOfZones from the stored valid area.
            if (route != null) {
                index = route.getIndex();
            } else {
                index = null;
            }
            TicketService creator = NewPurchaseDetails.CATEGORY_ID;
            ActionDef action = line.getActionDef();
            // A wrapper without an action cannot be priced, so this fails with
            // IllegalArgumentException before any profile is read.
            if (action == null) {
                throw new IllegalArgumentException();
            }
            ProductTemplateDef productTemplate = line.getProductTemplate();
            ProfileCounts vector = new ProfileCounts();
            // Each profile adds its count under a key built from the cache, the wrapper index, the
            // profile, text and product ids, so two profiles that map to the same key are merged
            // by addCount.
            for (TicketProfileInfo ticketProfileInfo : (List<TicketProfileInfo>) line.getEntries()) {
                Object keyFactory = ListItem.Companion;
                int wrapperIndex = purchaseWrapperRequest.index;
                int profileId = ticketProfileInfo.getProfileId();
                ProfileTextDef profileText = ticketProfileInfo.getTicket();
                if (profileText == null) {
                    throw new IllegalStateException("Missing profile text");
                }
                int profileTextId = profileText.id;
                int productId = ticketProfileInfo.getProductId();
                ProductTemplateDef template = line.getProductTemplate();
                TicketWrapper ticketWrapper;
                // Only TicketWrapper carries a suggestion price; other TicketModel types pass null
                // into the key.
                if (line instanceof TicketWrapper) {
                    ticketWrapper = (TicketWrapper) line;
                } else {
                    ticketWrapper = null;
                }
                vector.addCount(EnumCompanion.createKey(
                        journeyCache, wrapperIndex, profileId, profileTextId,
                        productId, template, ticketWrapper != null ? ticketWrapper.suggestionPrice : null),
                        ticketProfileInfo.getCount());
            }
            ArrayList next2 = new ArrayList<>();
            // Stops contribute their stop and other locations their place's zone; locations
            // yielding neither are dropped, so next2 can be shorter than pickedLocations.
            for (AbstractPickedLocation location : (List<AbstractPickedLocation>) pickedLocations) {
                Object zone;
                if (location instanceof StopItem) {
                    zone = ((StopItem) location).stop;
                } else {
                    ZoneItem place = location.getPlace();
                    if (place != null) {
                        zone = place.zone;
                    } else {
                        zone = null;
                    }
                }
                if (zone != null) {
                    next2.add(zone);
                }
            }
            TicketValidAreaDetails validArea = line.getPriceInfo();
            // The valid area is rebuilt with the picked zones. For example, with a route index of
            // 2 and stored numberOfZones 4, the new details use 2; with no route they keep 4.
            TicketValidAreaDetails ticketValidAreaDetails = new TicketValidAreaDetails(
                    validArea.zoneType, next2, validArea.isAdjacentZones,
                    validArea.isValidAllZones,
                    (index != null) ? index.intValue() : validArea.numberOfZones,
                    validArea.validArea);
            ZoneRequest zoneRequest = new ZoneRequest(
                    pickedLocations, ticketValidAreaDetails, action, order);
            boolean b = line instanceof TicketWrapper2;
            // The last argument is passed through unchanged; each branch uses its own value
            // alongside a different set of null arguments.
            newPurchaseDetails = new NewPurchaseDetails(
                    action, productTemplate, zoneRequest, vector, b, null, purchaseWrapperRequest.source, traceId, 96);
        } else {
            throw new UnsupportedOperationException();
        }
        return newPurchaseDetails;
    }
}
