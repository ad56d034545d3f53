/*
 * Assembles a PickupCode summary for one pickup code reference from several lookups. invoke binds
 * the Context through create and runs invokeSuspend. That method fetches the pickup data, finds
 * its product template with a normal and, if needed, a forced product lookup, loads the owner's
 * actions, resolves the listed zones or else stops, and turns each passenger into a ListItem with
 * a count. These pieces become ProfileCounts, TicketValidAreaDetails and the returned PickupCode;
 * a missing template or product aborts with an exception.
 */
package app.pickup2;

import android.content.Context;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cache.UpdateMode;
import app.cart.ProfileCounts;
import app.login.LruCacheHolder;
import app.login.LruCacheHolder2;
import app.model.ActionDef;
import app.model.TicketProfile;
import app.payment2.FavoriteActions;
import app.payment2.TicketService;
import app.pickup.PickupCode;
import app.pickup.PickupCodeJson;
import app.products.model.ActionQuery;
import app.products.model.FilterState;
import app.products.model.ProductLookup;
import app.products.model.ProductTemplateDef;
import app.products.model.ProfileTextDef;
import app.products.model.TicketFilter;
import app.purchase.ListItem;
import app.remote.RemoteRequests;
import app.ticket.query.StopQuery;
import app.ticket.query.ZoneQuery;
import app.transit.ListItemCompanion;
import app.transit.StopItem;
import app.transit.ZoneItem;
import app.upgrade.AppStatusHolder;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ticket.PickupCodeFetcher;
import ticket.RequestExecutor;
import ticket.TicketValidAreaDetails;

import no.calvadex.mobile.exception.MessageCodeException;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;

import org.json.JSONException;

public final class PickupCodeSummaryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   
        public final AppStatusHolder dataStoreManager;
        public final String pickupCodeRef;
        public final TraceId traceId;
        public Object context;

        public PickupCodeSummaryCoroutine(String str, Continuation continuation, AppStatusHolder appStatusHolder, TraceId traceId) {
            super(2, continuation);
            this.dataStoreManager = appStatusHolder;
            this.pickupCodeRef = str;
            this.traceId = traceId;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            PickupCodeSummaryCoroutine present = new PickupCodeSummaryCoroutine(this.pickupCodeRef, continuation, this.dataStoreManager, this.traceId);
            present.context = obj;
            return present;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((PickupCodeSummaryCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            String pickupCodeRef = this.pickupCodeRef;
            AppStatusHolder dataStoreManager = this.dataStoreManager;
            ResultKt.throwOnFailure(result);
            Context context = (Context) this.context;
            PickupCodeJson pickup;
            try {
                // Lets the JSONException catch below compile; the fetch does not declare it.
                if (false) {
                    throw (JSONException) null;
                }
                String tag = RemoteRequests.TAG;
                pickup = PickupCodeFetcher.fetch(dataStoreManager, context, pickupCodeRef);
            } catch (JSONException e) {
                // A JSONException from the fetch becomes a MessageException keyed
                // APP_JSON_EXCEPTION, built with the original exception and this coroutine's
                // traceId.
                throw new MessageException("APP_JSON_EXCEPTION", context, e, null, this.traceId, 8);
            }
            FilterState filterState = new FilterState();
            ArrayList arrayList = new ArrayList();
            // The lookup filter asks for exactly one id, the pickup's product template id i, and
            // the same i is matched in every template search below.
            filterState.ids = arrayList;
            int i = pickup.productTemplateId;
            arrayList.add(Integer.valueOf(i));
            LruCache victimCache = LruCacheHolder2.cache;
            UpdateMode defaultUpdateMode = UpdateMode.NORMAL_UPDATED;
            TraceId traceId = this.traceId;
            // The first try uses NORMAL_UPDATED; a forced refresh happens only when the template
            // is missing from this result.
            ProductLookup productLookup = TicketService.lookupProducts(dataStoreManager, context, traceId, filterState, defaultUpdateMode);
            Iterable templates = productLookup.templates;
            Iterator templateIterator = templates.iterator();
            ProductTemplateDef productTemplateDef = null;
            while (templateIterator.hasNext()) {
                ProductTemplateDef candidate = (ProductTemplateDef) templateIterator.next();
                if (candidate.id == i) {
                    productTemplateDef = candidate;
                    break;
                }
            }
            if (productTemplateDef == null) {
                LruCache victimCache2 = LruCacheHolder2.cache;
                // Both productLookup and templates are replaced here, so the later template
                // searches, findProduct and profilesData all read the forced result.
                productLookup = TicketService.lookupProducts(dataStoreManager, context, traceId, filterState, UpdateMode.FORCE_UPDATE);
                templates = productLookup.templates;
                Iterator forcedIterator = templates.iterator();
                while (forcedIterator.hasNext()) {
                    ProductTemplateDef candidate = (ProductTemplateDef) forcedIterator.next();
                    if (candidate.id == i) {
                        productTemplateDef = candidate;
                        break;
                    }
                }
                if (productTemplateDef == null) {
                    // With i = 12 missing after both lookups, this fails with "pt 12 not found".
                    throw new IllegalStateException("pt " + i + " not found");
                }
            }
            // The template's owner id scopes the action, zone and stop queries and the ListItems
            // built below.
            int ownerId = productTemplateDef.productOwner.ownerId;
            Integer owner = new Integer(ownerId);
            Integer actionId = pickup.actionId;
            List actionIds;
            // Without an action id, the query gets a null id list, not an empty one, and no
            // ActionDef is matched later.
            if (actionId != null) {
                int intValue = actionId.intValue();
                actionIds = kotlin.collections.CollectionsKt.listOf(new Integer(intValue));
            } else {
                actionIds = null;
            }
            ActionQuery actionQuery = new ActionQuery(null, owner, actionIds, null, null, null, 57);
            String format = LruCacheHolder.TAG;
            TicketFilter favoriteActions = FavoriteActions.loadActions(dataStoreManager, context, traceId, actionQuery, UpdateMode.NORMAL_UPDATED);
            ArrayList zoneRefs = pickup.zones;
            List areaList;
            // Zones take precedence: when the pickup lists any zone, its stops are not looked up,
            // and when both are null or empty the area list is empty.
            if (zoneRefs != null && !zoneRefs.isEmpty()) {
                ZoneQuery zoneQuery = new ZoneQuery(ownerId);
                // collectionSizeOrDefault gives the collection's size here, used only as the
                // initial capacity.
                ArrayList zoneIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(zoneRefs, 10));
                Iterator zoneIterator = zoneRefs.iterator();
                while (zoneIterator.hasNext()) {
                    // Each entry is cast to String, so a non-String entry fails with
                    // ClassCastException.
                    zoneIds.add((String) zoneIterator.next());
                }
                zoneQuery.zoneIds = zoneIds;
                ArrayList zoneItems = FavoriteActions.loadZones(dataStoreManager, context, traceId, zoneQuery);
                ArrayList zones = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(zoneItems, 10));
                areaList = zones;
                // Keeps the zone of each returned ZoneItem, in the order loadZones returned them.
                for (ZoneItem zoneItem : (ArrayList<ZoneItem>) zoneItems) {
                    zones.add(zoneItem.zone);
                }
            } else {
                ArrayList stopRefs = pickup.stops;
                if (stopRefs != null && !stopRefs.isEmpty()) {
                    StopQuery stopQuery = new StopQuery(ownerId);
                    ArrayList stopIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(stopRefs, 10));
                    Iterator stopIterator = stopRefs.iterator();
                    while (stopIterator.hasNext()) {
                        stopIds.add((String) stopIterator.next());
                    }
                    stopQuery.stopIds = stopIds;
                    ArrayList stopItems = FavoriteActions.loadStops(dataStoreManager, context, traceId, stopQuery);
                    ArrayList stops = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(stopItems, 10));
                    areaList = stops;
                    // Same mapping for stops: each StopItem's stop, in the returned order.
                    for (StopItem stopItem : (ArrayList<StopItem>) stopItems) {
                        stops.add(stopItem.stop);
                    }
                } else {
                    areaList = kotlin.collections.CollectionsKt.emptyList();
                }
            }
            // Searches the template list from the lookup that found the template, forced or not.
            Iterator originIterator = templates.iterator();
            ProductTemplateDef origin = null;
            while (originIterator.hasNext()) {
                ProductTemplateDef candidate = (ProductTemplateDef) originIterator.next();
                if (candidate.id == i) {
                    origin = candidate;
                    break;
                }
            }
            if (origin == null) {
                throw new IllegalArgumentException("Cannot create summary for an unknown product template: " + i);
            }
            String ownerName = pickup.ownerName;
            Iterator actionIterator = favoriteActions.completeList.iterator();
            ActionDef included = null;
            while (actionIterator.hasNext()) {
                ActionDef candidate = (ActionDef) actionIterator.next();
                // Takes the first action whose id equals the pickup's action id; included stays
                // null when actionId is null or nothing matches.
                if (actionId != null && candidate.action == actionId.intValue()) {
                    included = candidate;
                    break;
                }
            }
            Iterator profileTemplateIterator = templates.iterator();
            // A third search for the same template id; this match supplies the owner id and the
            // template passed to each ListItem.
            ProductTemplateDef productTemplateDef3 = null;
            while (profileTemplateIterator.hasNext()) {
                ProductTemplateDef candidate = (ProductTemplateDef) profileTemplateIterator.next();
                if (candidate.id == i) {
                    productTemplateDef3 = candidate;
                    break;
                }
            }
            if (productTemplateDef3 == null) {
                throw new IllegalArgumentException("Cannot create summary for an unknown product template: " + i);
            }
            ArrayList passengers = pickup.passengers;
            ArrayList profiles = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(passengers, 10));
            for (TicketProfile ticketProfile : (ArrayList<TicketProfile>) passengers) {
                int profileId = ticketProfile.profileId;
                int productId = ticketProfile.productId;
                // Looks up the text definition for this passenger's product under template i; a
                // missing one aborts the whole summary.
                ProfileTextDef profileText = productLookup.findProduct(i, productId);
                if (profileText == null) {
                    // This error carries a fresh trace id from newTraceId rather than this
                    // coroutine's traceId.
                    throw new MessageCodeException("PRODUCTS_DATA_INVALID", null, RequestExecutor.newTraceId(), 6);
                }
                ListItemCompanion companion = ListItem.Companion;
                ListItem listItem = ListItemCompanion.create(productLookup.profilesData, productTemplateDef3.productOwner.ownerId, profileId, profileText.id, productId, productTemplateDef3, null);
                Integer count = ticketProfile.count;
                // Pairs each built ListItem with the passenger's count, which may be null since it
                // is an Integer.
                profiles.add(new Pair(listItem, count));
            }
            // toMap keeps pair order and, if two passengers yield equal ListItems, keeps the later
            // count; the LinkedHashMap copy keeps that order.
            Map fareSet = kotlin.collections.MapsKt.toMap(profiles);
            ProfileCounts profileCounts = new ProfileCounts(new LinkedHashMap(fareSet));
            // The area details combine the pickup's zone type, adjacency, all-zones flag and zone
            // count with the resolved areas and the template's validArea.
            TicketValidAreaDetails validAreaDetails = new TicketValidAreaDetails(pickup.zoneType, areaList, pickup.adjacentZones, pickup.validAllZones, pickup.numberOfZones, origin.validArea);
            Long startDate = pickup.startDate;
            // The summary keeps the caller's pickupCodeRef, the matched template as origin, and
            // the matched action or null.
            return new PickupCode(pickupCodeRef, ownerName, profileCounts, validAreaDetails, startDate, origin, included);
        }
    }
