package no.calvadex.mobile.reise.deviations.situations;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import loading.ContextRequest;
import app.service.Logger2;
import app.util.AppGlobals;
import no.calvadex.mobile.reise.model.entur.Situation;

/**
 * Kind 1 of the CityBikeCallback hub (no/calvadex/mobile/activity/fragment), moved here: the
 * situations fetched by number fill SituationsFragment's situationsHolder; errors are ignored.
 */
public final class SituationsCallback extends ContextRequest {
    public final int kind;
    public final Object target;

    public SituationsCallback(Context context, SituationsFragment situationsFragment) {
        super(context);
        this.kind = 1;
        this.target = situationsFragment;
    }

    @Override
    public final void onSuccess(Object data) {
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
}
