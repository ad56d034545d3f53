/*
 * Parses a cache's JSON content into route groups at construction, then answers lookups by route
 * id plus a stop or departure id. The constructor maps the JSON array through
 * JsonMapper.ownerMapper into parsedItems, and any parse failure becomes a ClientException that
 * carries the request path. Both finders walk parsedItems the same way: first the group whose
 * routeId matches, then the first element in its list whose id matches, or null.
 */
package app.trip;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import no.calvadex.mobile.exception.ClientException;

import org.json.JSONArray;

import app.cache.StopUpdateType;

import kotlin.text.StringsKt;

import json.ApolloQueries;

import app.products.model.ProfileDef;
import app.products.model.ProfileTextDef;

import app.model.Cache;
import app.sync.importer.CacheBackedImporter;

import kotlin.jvm.internal.Intrinsics;

import errors.AnalyticsLogger;
import errors.ErrorDetails;

public final class JourneyCache extends CacheBackedImporter {
    /**
     * Holds RouteGroup elements; both finders cast each item to RouteGroup.
     */
    public final ArrayList parsedItems;

    public JourneyCache(Cache cache, Context context) {
        super(cache);
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList list;
        try {
            String content = cache.content;
            // Any exception thrown while building the array or mapping its objects goes to the
            // catch below.
            list = ApolloQueries.mapObjects(new JSONArray(content), JsonMapper.ownerMapper);
        } catch (Exception e) {
            Parcelable.Creator<ErrorDetails> creator = ErrorDetails.CREATOR;
            ErrorDetails error = AnalyticsLogger.createError(context, "INVALID_SERVER_JSON");
            // The message is the type's path template with "-owner_id-" replaced by the owner id;
            // ownerId 42 puts 42 where that token stood.
            StopUpdateType type = cache.type;
            boolean ownerRequired = type.ownerIdRequired;
            int ownerId = cache.ownerId;
            // A type that needs an owner id but has 0 throws IllegalArgumentException instead, so
            // no ClientException is raised.
            if (ownerRequired && ownerId == 0) {
                throw new IllegalArgumentException();
            }
            String ownerIdText = String.valueOf(ownerId);
            String message = StringsKt.replace(type.pathTemplate, "-owner_id-", ownerIdText, false);
            throw new ClientException(error, message, e);
        }
        parsedItems = list;
    }

    /**
     * Returns null when no group has routeId, when that group's stops list is null, or when no
     * stop has stopId; only the first group with that routeId is searched.
     */
    public final ProfileDef findStopItem(int routeId, int stopId) {
        Iterator iterator = this.parsedItems.iterator();
        Object found;
        Object routeGroupObj;
        ProfileDef result;
        do {
            boolean hasNext = iterator.hasNext();
            result = null;
            found = null;
            if (!hasNext) {
                routeGroupObj = null;
                break;
            }
            routeGroupObj = iterator.next();
        } while (((RouteGroup) routeGroupObj).routeId != routeId);
        RouteGroup routeGroup = (RouteGroup) routeGroupObj;
        if (routeGroup != null) {
            Iterable stops = routeGroup.stops;
            if (stops != null) {
                for (Object element : stops) {
                    Object candidate;
                    Object match = candidate = element;
                    if (((ProfileDef) candidate).id == stopId) {
                        found = match;
                        break;
                    }
                }
                result = (ProfileDef) found;
                found = result;
                return result;
            }
        }
        return result;
    }

    /**
     * Same two-step search as findStopItem, over departures and matching ProfileTextDef ids.
     */
    public final ProfileTextDef findDepartureItem(int routeId, int departureId) {
        Iterator iterator = parsedItems.iterator();
        Object found;
        Object routeGroupObj;
        ProfileTextDef result;
        do {
            boolean hasNext = iterator.hasNext();
            result = null;
            found = null;
            if (!hasNext) {
                routeGroupObj = null;
                break;
            }
            routeGroupObj = iterator.next();
        } while (((RouteGroup) routeGroupObj).routeId != routeId);
        RouteGroup routeGroup = (RouteGroup) routeGroupObj;
        if (routeGroup != null) {
            Iterable departures = routeGroup.departures;
            if (departures != null) {
                for (Object element : departures) {
                    Object candidate;
                    Object match = candidate = element;
                    if (((ProfileTextDef) candidate).id == departureId) {
                        found = match;
                        break;
                    }
                }
                result = (ProfileTextDef) found;
                found = result;
                return result;
            }
        }
        return result;
    }
}
