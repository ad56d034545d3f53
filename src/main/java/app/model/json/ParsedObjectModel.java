/*
 * Parses the cache's content as a JSON object, passes it through LocationMerger.parse, and keeps
 * the result that CollectionFactory.toList makes of it. Any exception from these steps is caught.
 * It is rethrown as a ClientException carrying INVALID_SERVER_JSON, the context, the cache type's
 * template with -owner_id- replaced by the owner id, and the original exception. The one exception
 * to this is the case handled below, which ends in an IllegalArgumentException.
 */
package app.model.json;

import android.content.Context;

import app.cache.StopUpdateType;

import app.model.Cache;

import java.util.List;

import app.pickup2.LocationMerger;

import app.text.StringUtils;

import app.ticket4.CollectionFactory;

import no.calvadex.mobile.exception.ClientException;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedObjectModel extends CachedModel {
    public final List items;

    public ParsedObjectModel(Cache cache, Context context) {
        super(cache);
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            String str = cache.content;
            this.items = CollectionFactory.toList(LocationMerger.parse(new JSONObject(str)));
        } catch (Exception e) {
            StopUpdateType stopUpdateType = cache.type;
            boolean requiresOwner = stopUpdateType.requiresOwner;
            int ownerId = cache.ownerId;
            // Only a type that requires an owner, combined with ownerId 0, ends in
            // IllegalArgumentException. For example, requiresOwner true with ownerId 7 gives a
            // ClientException, with -owner_id- replaced by "7".
            if (!requiresOwner || ownerId != 0) {
                throw new ClientException(
                        "INVALID_SERVER_JSON",
                        context,
                        StringUtils.replace(
                                stopUpdateType.template,
                                "-owner_id-",
                                String.valueOf(ownerId),
                                false
                        ),
                        e
                );
            }
            throw new IllegalArgumentException();
        }
    }
}
