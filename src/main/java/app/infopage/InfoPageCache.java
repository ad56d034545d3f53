/*
 * A CacheHolder that adds only null checks on its arguments. The context is checked but not kept.
 */
package app.infopage;

import android.content.Context;

import app.model.Cache;
import app.sync.importer.CacheHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The cached info page (StopUpdateType.INFO_PAGE): its JSON is read by app.login.InfoPageLoader from
 * the entry's content.
 */
public final class InfoPageCache extends CacheHolder {
    public InfoPageCache(Cache cache, Context context) {
        super(cache);
        // The checks run after super(cache), so the base has already received the cache before a
        // null one throws here.
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
