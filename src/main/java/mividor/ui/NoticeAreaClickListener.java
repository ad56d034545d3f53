package mividor.ui;

import android.content.Context;
import android.view.View;

import java.util.List;

import analytics.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.EstimatedCall;
import no.calvadex.mobile.reise.model.entur.NoticeWrapper;
import no.calvadex.mobile.reise.model.entur.ServiceJourney;

/**
 * MOVED from no.calvadex.mobile.activity.fragment.ClickActionListener (mode 3, target
 * MiviDorFromViewHolder): a tap on the from row's notice area. Whoever brings the hub in deletes
 * case 3 there. The holder's context getter is getContext().
 */
public final class NoticeAreaClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object secondary;
    public final Object tertiary;

    public NoticeAreaClickListener(Object target, Object payload, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object payload = this.payload;
        Object target = this.target;
                MiviDorFromViewHolder miviDorFromViewHolder = (MiviDorFromViewHolder) target;
                List list = (List) payload;
                ServiceJourney serviceJourney = (ServiceJourney) secondary;
                EstimatedCall estimatedCall = (EstimatedCall) tertiary;
                Intrinsics.checkNotNullParameter(miviDorFromViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(list, "$notices");
                Intrinsics.checkNotNullParameter(serviceJourney, "$serviceJourney");
                Intrinsics.checkNotNullParameter(estimatedCall, "$call");
                Context context3 = miviDorFromViewHolder.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "<get-context>(...)");
                String string5 = miviDorFromViewHolder.getContext().getString(R.string.did_tap_notice);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                AnalyticsLogger.trackEvent(context3, miviDorFromViewHolder.traceId, string5);
                // The notice wrapper is built here but never passed on, so only the analytics
                // event takes effect.
                NoticeWrapper noticeWrapper = new NoticeWrapper(list, serviceJourney.getLine().getTransportMode().ordinal(), serviceJourney.getLine().getPublicCode(), estimatedCall.getFrontText());
    }
}
