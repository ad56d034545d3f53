/*
 * Request for a time period, built with a trace id, start and end times and a package kind, and
 * flattened to a Bundle for hand-off. No field other than the trace id is checked.
 */
package request;

import android.os.Bundle;

import app.service.Logger2;

import app.ticket2.Bundleable;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

public final class PeriodRequest implements Bundleable {
    public final long endTime;
    public final int packageKind;
    public final long startTime;
    public final TraceId traceId;
    public static final Logger2 TYPE_INFO = new Logger2(7, 0);
    public static final String CLASS_NAME = PeriodRequest.class.getName();

    public PeriodRequest(TraceId traceId, long startTime, long endTime, int packageKind) {
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.traceId = traceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.packageKind = packageKind;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Short keys: "t" holds the trace id, "oi" the start time, "ed" the end time and "pk" the
        // package kind.
        bundle.putString("t", this.traceId.value);
        bundle.putLong("oi", this.startTime);
        bundle.putLong("ed", this.endTime);
        bundle.putInt("pk", this.packageKind);
        return bundle;
    }
}
