/*
 * Turns a purchase request into NewPurchaseDetails, the state a purchase flow starts from.
 * invokeSuspend picks one of six branches by the request's runtime type, and any other type throws
 * UnsupportedOperationException. Wrapper requests are rebuilt from the journey cache, picked
 * locations and a freshly built ticket order. Launcher and journey-search requests also get a
 * start date and a route, and extension requests get a fixed extra-zones action and an associated
 * ticket. After the branch, details that report an associated ticket have their route replaced
 * from the saved "details" preference; JSON errors there are logged rather than thrown.
 */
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
import app.model.ButtonAction;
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
import app.ticket.ZoneType;
import app.ticket.OrderType;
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

public final class TripStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder dataStoreManager;
    public final NewPurchaseRequest request;
    public final TraceId traceId;
    /**
     * Stored by create from the first lambda argument and cast to Context in invokeSuspend.
     */
    public Object context;

    public TripStateLoader(AppStatusHolder dataStoreManager, NewPurchaseRequest request, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.dataStoreManager = dataStoreManager;
        this.request = request;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NewPurchaseRequest request = this.request;
        TraceId traceId = this.traceId;
        TripStateLoader tripStateLoader2 = new TripStateLoader(dataStoreManager, request, traceId, continuation);
        tripStateLoader2.context = obj;
        return tripStateLoader2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns the loaded details directly as the coroutine result.
        return ((TripStateLoader) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Builds the purchase details for the request and, when an associated ticket is involved,
     * restores the stored route from preferences.
     */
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
            // Profiles are read with the normal update mode; the cache is needed below to key each
            // profile count.
            CacheKey cacheKey = new CacheKey(StopUpdateType.PROFILES, UpdateMode.NORMAL_UPDATED, 0);
            AppStatusHolder dataStoreManager = this.dataStoreManager;
            // The loaded cache is cast to JourneyCache; any other returned type fails here.
            JourneyCache journeyCache = (JourneyCache) favoriteActions.loadJourneyCache(dataStoreManager, context, traceId, cacheKey);
            PurchaseWrapperRequest purchaseWrapperRequest = (PurchaseWrapperRequest) newPurchaseRequest;
            List pickedLocations = FavoriteActions.getPickedLocations(context, dataStoreManager, purchaseWrapperRequest.purchaseWrapper, traceId);
            // Without picked locations neither the zone list nor the ZoneRequest can be built, so
            // a null result aborts the load.
            if (pickedLocations == null) {
                throw new IllegalStateException();
            }
            TicketModel line = purchaseWrapperRequest.purchaseWrapper;
            // The ticket order is built from the same line and supplies both the route index below
            // and the order stored in the ZoneRequest.
            TicketOrder order = FavoriteActions.buildTicketOrder(context, dataStoreManager, line, traceId);
            RouteAlternative route = order.ticket;
            // Index of the route chosen in the ticket order, or null when the order has no route;
            // it later overrides the zone count.
            Integer index;
            if (route != null) {
                index = route.getIndex();
            } else {
                index = null;
            }
            TicketService creator = NewPurchaseDetails.CATEGORY_ID;
            ActionDef action = line.getActionDef();
            // A line without an action definition is rejected with IllegalArgumentException before
            // any counts are collected.
            if (action == null) {
                throw new IllegalArgumentException();
            }
            ProductTemplateDef productTemplate = line.getProductTemplate();
            ProfileCounts vector = new ProfileCounts();
            // Adds one count per profile entry. Each key is built from the cache, the request's
            // wrapper index, the profile, profile text and product ids, the template and, only for
            // TicketWrapper lines, the suggestion price; other line types pass null for the price.
            for (TicketProfileInfo ticketProfileInfo : (List<TicketProfileInfo>) line.getEntries()) {
                Object keyFactory = ListItem.Companion;
                int wrapperIndex = purchaseWrapperRequest.index;
                int profileId = ticketProfileInfo.getProfileId();
                ProfileTextDef profileText = ticketProfileInfo.getTicket();
                // An entry without profile text stops the whole load with IllegalStateException,
                // since its id is part of the key.
                if (profileText == null) {
                    throw new IllegalStateException("Missing profile text");
                }
                int profileTextId = profileText.id;
                int productId = ticketProfileInfo.getProductId();
                ProductTemplateDef template = line.getProductTemplate();
                TicketWrapper ticketWrapper;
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
            // Collects one zone per picked location, in the same order: a StopItem contributes its
            // stop, and any other location contributes its place's zone. Locations with neither
            // add nothing, so the list can be shorter than pickedLocations.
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
            // Copies the line's price info but replaces its zone list with the collected zones
            // and, when a route index exists, its zone count. For example, route index 2 with a
            // price-info count of 4 gives 2; with no route the count stays 4.
            TicketValidAreaDetails ticketValidAreaDetails = new TicketValidAreaDetails(
                    validArea.zoneType, next2, validArea.isAdjacentZones,
                    validArea.isValidAllZones,
                    (index != null) ? index.intValue() : validArea.numberOfZones,
                    validArea.validArea);
            // Bundles the picked locations, the rebuilt valid area, the action and the order; it
            // becomes the third constructor argument of the details.
            ZoneRequest zoneRequest = new ZoneRequest(
                    pickedLocations, ticketValidAreaDetails, action, order);
            // Whether the line is a TicketWrapper2 is passed on as a constructor flag.
            boolean b = line instanceof TicketWrapper2;
            newPurchaseDetails = new NewPurchaseDetails(
                    action, productTemplate, zoneRequest, vector, b, null, purchaseWrapperRequest.source, traceId, 96);
        } else if (newPurchaseRequest instanceof ThirdPartyLauncherPurchaseRequest) {
            TicketService creator2 = NewPurchaseDetails.CATEGORY_ID;
            ThirdPartyLauncherPurchaseRequest launcherPurchaseRequest = (ThirdPartyLauncherPurchaseRequest) newPurchaseRequest;
            Intrinsics.checkNotNullParameter(launcherPurchaseRequest, "newPurchaseRequest");
            Intrinsics.checkNotNullParameter(traceId, "traceId");
            // Launcher requests carry only the action and source at construction. Date and route
            // are filled in afterwards, so getTicketType below reads the freshly constructed
            // details.
            newPurchaseDetails = new NewPurchaseDetails(launcherPurchaseRequest.action,
                    null, null, null, false, null, launcherPurchaseRequest.source, traceId, 126);
            ThirdPartyLauncherRequest postEvent = launcherPurchaseRequest.thirdPartyLauncherRequest;
            Number timeMs = postEvent.timeMs;
            // The start date is set only when the launcher supplied a time; otherwise the details
            // keep whatever the constructor set.
            if (timeMs != null) {
                newPurchaseDetails.currentStartDate = DateTimeUtils.fromMillis(timeMs.longValue());
            }
            Object distanceCreator = DistanceRequest.CREATOR;
            OrderType ticketType = newPurchaseDetails.getTicketType();
            // The launcher route uses the from-to tab with the launcher's from stop, to stop and
            // via zone, and the ticket type read back from the details just built.
            newPurchaseDetails.setRoute(new DistanceRequest(PurchaseMode.FROM_TO.getTab(),
                    launcherPurchaseRequest.action, postEvent.fromStopItem, postEvent.toStopItem,
                    postEvent.viaZone, false, ticketType, null));
        } else if (newPurchaseRequest instanceof ExtendTicketRequest) {
            TicketService creator3 = NewPurchaseDetails.CATEGORY_ID;
            ExtendTicketRequest extendTicketRequest = (ExtendTicketRequest) newPurchaseRequest;
            Intrinsics.checkNotNullParameter(extendTicketRequest, "request");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(traceId, "traceId");
            Object actionCreator = ButtonAction.CREATOR;
            ZoneType zoneType = ZoneType.ZONE_TO_ZONE;
            // The label for the built action comes from the extra_zones string resource of the
            // current Context.
            String string2 = context.getString(R.string.extra_zones);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            List list = kotlin.collections.CollectionsKt.listOf(1);
            SeatSelection seatSelection = new SeatSelection(list);
            EmptyList emptyList = EmptyList.INSTANCE;
            // The extension action is built from fixed values with zone-to-zone type, a seat
            // selection holding the single value 1 and an empty list; only the label depends on
            // the Context.
            ButtonAction extraZonesAction = new ButtonAction(3, zoneType, 1, string2, 1, 5, true, false, true, seatSelection, emptyList, false, 3, "");
            Object associatedCompanion = NewAssociatedTicket.FACTORY;
            // The ticket being extended is attached as the associated ticket, with null for the
            // first slot.
            NewAssociatedTicket associatedTicket = new NewAssociatedTicket(null, extendTicketRequest.sourceTicketToExtend);
            newPurchaseDetails = new NewPurchaseDetails(extraZonesAction, null, null, null, false, associatedTicket,
                    extendTicketRequest.source, traceId, 62);
        } else if (newPurchaseRequest instanceof ActionPurchaseRequest) {
            TicketService creator5 = NewPurchaseDetails.CATEGORY_ID;
            ActionPurchaseRequest actionPurchaseRequest = (ActionPurchaseRequest) newPurchaseRequest;
            Intrinsics.checkNotNullParameter(actionPurchaseRequest, "request");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(traceId, "traceId");
            int forLimit = DisplaySettings.DEFAULT_LIMIT;
            int state = BackupSupport.getState(context);
            // The mode follows the stored state: any nonzero value selects ZONES, and 0 selects
            // FROM_TO.
            PurchaseMode z = state != 0 ? PurchaseMode.ZONES : PurchaseMode.FROM_TO;
            Object searchStateCompanion = JourneySearchState.Companion;
            // The search state pairs the request's action with that mode and is passed as the
            // third constructor argument.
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
            // Same as the action purchase branch, except that true is passed for the fifth
            // constructor flag.
            newPurchaseDetails = new NewPurchaseDetails(actionSourceRequest.action, null,
                    searchState2, null, true, null,
                    actionSourceRequest.source, traceId, 106);
        } else if (newPurchaseRequest instanceof FindJourneyPurchaseRequest) {
            TicketService creator8 = NewPurchaseDetails.CATEGORY_ID;
            FindJourneyPurchaseRequest findJourneyPurchaseRequest = (FindJourneyPurchaseRequest) newPurchaseRequest;
            Intrinsics.checkNotNullParameter(findJourneyPurchaseRequest, "newPurchaseRequest");
            Intrinsics.checkNotNullParameter(traceId, "traceId");
            newPurchaseDetails = new NewPurchaseDetails(findJourneyPurchaseRequest.action,
                    null, null, null, false, null, findJourneyPurchaseRequest.source, traceId, 126);
            FindJourneyRequest findJourneyRequest = findJourneyPurchaseRequest.findJourneyRequest;
            // Unlike the launcher branch, the start date is set unconditionally from the journey
            // request's start time.
            newPurchaseDetails.currentStartDate = DateTimeUtils.fromMillis(findJourneyRequest.startTimeMs);
            Object distanceCreator2 = DistanceRequest.CREATOR;
            OrderType ticketType2 = newPurchaseDetails.getTicketType();
            // The route uses the find-journey tab with the journey's from and to places and no via
            // zone.
            newPurchaseDetails.setRoute(new DistanceRequest(PurchaseMode.FIND_JOURNEY.getTab(),
                    findJourneyPurchaseRequest.action, findJourneyRequest.fromPlace, findJourneyRequest.toPlace,
                    null, false, ticketType2, null));
        } else {
            throw new UnsupportedOperationException();
        }
        // Runs after every branch, so an associated route saved in preferences replaces any route
        // set above.
        if (newPurchaseDetails.hasAssociatedTicket()) {
            BackupSupport defaultSpec = SpecConstants.defaultSpec;
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                String string3 = defaultSpec.getPrefs(context).getString("details", null);
                // No saved "details" string leaves the details unchanged and logs nothing.
                if (string3 != null) {
                    // A saved object without a "route" key makes getJSONObject throw
                    // JSONException, which lands in the catch below; the details keep their
                    // earlier route.
                    JSONObject jsonObject = new JSONObject(string3).getJSONObject("route");
                    Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                    newPurchaseDetails.setRoute(BackupSupport.parseRoute(jsonObject, newPurchaseDetails));
                    Logger2 j = AppGlobals.LOGGER;
                    Logger2.debug(SpecConstants.tag, "Associated details read from pref", true);
                }
            } catch (JSONException e) {
                Logger2 logger = AppGlobals.LOGGER;
                // Parse failures are logged and swallowed, so the method still returns the details
                // built above.
                Logger2.error(SpecConstants.tag, "Reading associated state from pref failed", e, null, 24);
            }
        }
        return newPurchaseDetails;
    }
}
