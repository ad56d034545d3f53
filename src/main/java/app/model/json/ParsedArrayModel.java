/*
 * Parses the cache's content as a JSON array and keeps the list that ApolloQueries.parseList
 * builds from it with OptionParser.instance. Any exception raised while parsing is caught. It is
 * rethrown as a ClientException carrying INVALID_SERVER_JSON, the context, the cache type's
 * template with -owner_id- replaced by the owner id, and the original exception. The one exception
 * to this is the case handled below, which ends in an IllegalArgumentException.
 */
package app.model.json;

import android.content.Context;

import app.cache.StopUpdateType;

import app.model.Cache;

import java.util.List;

import app.text.StringUtils;

import no.calvadex.mobile.exception.ClientException;

import org.json.JSONArray;

import app.json.ApolloQueries;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedArrayModel extends CachedModel {
    public final List items;

    public ParsedArrayModel(Cache cache, Context context) {
        super(cache);
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            String str = cache.content;
            this.items = ApolloQueries.parseList(new JSONArray(str), (kotlin.jvm.functions.Function1) OptionParser.instance);
        } catch (Exception e) {
            StopUpdateType stopUpdateType = cache.type;
            boolean requiresOwner = stopUpdateType.requiresOwner;
            int ownerId = cache.ownerId;
            // Only a type that requires an owner, combined with ownerId 0, ends in
            // IllegalArgumentException. For example, requiresOwner false with ownerId 0 still
            // gives a ClientException, with -owner_id- replaced by "0".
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
