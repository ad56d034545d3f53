package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import no.fylkestrafikk.tromsbillett.R;
import analytics.AnalyticsLogger;
import loading.ContextRequest;
// SET ASIDE (p3) #1
import app.ticket2.TextAndMessage;
import app.service.Logger2;
import app.util.AppGlobals;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.reise.deviations.situations.SituationsFragment;
import no.calvadex.mobile.reise.model.entur.Situation;
import no.calvadex.mobile.restful.TraceId;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Context request serving five unrelated targets; kind fixes the target type and branch in each
 * callback.
 */
public final class CityBikeCallback extends ContextRequest {
    public final int kind;
    public final Object target;

    public CityBikeCallback(Context context, CityBikeFragment cityBikeFragment) {
        super(context);
        this.kind = 0;
        this.target = cityBikeFragment;
    }

    public CityBikeCallback(Context context, SituationsFragment situationsFragment) {
        super(context);
        this.kind = 1;
        this.target = situationsFragment;
    }

    // SET ASIDE (p3) #2
    public CityBikeCallback(Context context, TraceId traceId) {
        super(context);
        this.kind = 4;
        this.target = traceId;
        Intrinsics.checkNotNull(context);
    }

    /**
     * Kinds 0, 1 and 4 ignore errors silently.
     */
    @Override
    public final void onError(AppException e) {
        Context context = this.context;
        switch (this.kind) {
        // SET ASIDE (p3) #3
        default:
            return;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        switch (this.kind) {
        case 0: {
            String url = (String) data;
            Intrinsics.checkNotNullParameter(url, "data");
            CityBikeFragment fragment = (CityBikeFragment) this.target;
            fragment.hasError = false;
            // The URL is loaded only while the fragment view exists; hasError is reset regardless.
            if (fragment.getView() != null) {
                fragment.getBinding().webView.loadUrl(url);
            }
            return;
        }
        case 1: {
            Iterable iterable = (List) data;
            Intrinsics.checkNotNullParameter(iterable, "data");
            Logger2 logger = AppGlobals.LOGGER;
            StringBuilder builder = new StringBuilder("onCreateView ");
            // Presized from the input; the list is built only for the debug log line.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Situation situation : (Iterable<Situation>) iterable) {
                list.add(situation.getSituationNumber());
            }
            Logger2.debug("SituationsFragment", builder.append(list).toString());
            ((SituationsFragment) this.target).getSituationsHolder().setValue((List<Situation>) iterable);
            return;
        }
        // SET ASIDE (p3) #4
        default: {
            // Kind 4 ignores the payload and records a cache-clear event and log.
            Intrinsics.checkNotNullParameter((Unit) data, "data");
            TraceId id = (TraceId) this.target;
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(id, "traceId");
            AnalyticsLogger.logEvent(context, id, "clear_cache", new LinkedHashMap<>());
            Logger2 logger = AppGlobals.LOGGER;
            Logger2.logInfo("FcmMessageListenerService", "All CacheTypes are deleted because of Apita FCM", null, id,
                    20);
            return;
        }
        }
    }

    // SET ASIDE (p3) #5
}
