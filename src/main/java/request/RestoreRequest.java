/*
 * Restore request that pairs a trace id with one RestoreType subclass. It can travel either as a
 * Bundle (toBundle) or as a Parcel (writeToParcel). Both forms keep the concrete restore type, so
 * a reader gets back the same variant that was sent.
 */
package request;

import android.os.Bundle;
import android.os.Parcel;
import app.parcel.ParcelCreator;
import android.os.Parcelable;


import app.ticket2.Bundleable;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

import analytics.AnalyticsLogger;

public final class RestoreRequest implements Bundleable, Parcelable {
    public final RestoreType restoreType;
    public final TraceId traceId;
    public static final AnalyticsLogger TYPE_INFO = new AnalyticsLogger(9, 0);
    public static final String CLASS_NAME = RestoreRequest.class.getName();
    /** The key the request's bundle travels under in the worker's input bundle. */
    public static final String KEY = CLASS_NAME;
    public static final Parcelable.Creator<RestoreRequest> CREATOR = new ParcelCreator(3);

    /** Where a lost-network restore message carries the request to send again. */
    public static String dataKey() {
        // The class name plus ".retry", which is "request.RestoreRequest.retry".
        return KEY + ".retry";
    }

    public RestoreRequest(TraceId traceId, RestoreType restoreType) {
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        Intrinsics.checkNotNullParameter(restoreType, "restoreType");
        this.traceId = traceId;
        this.restoreType = restoreType;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("t", this.traceId.value);
        // The restore type is stored as a Parcelable under RestoreType's key, so the concrete
        // subclass is kept.
        bundle.putParcelable(RestoreType.TYPE_INFO.getKey(), this.restoreType);
        return bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The trace id writes itself first. writeParcelable then records the restore type's class
        // name before its contents, so the reading side can find that subclass's CREATOR, and it
        // must read in the same order.
        this.traceId.writeToParcel(parcel, i);
        parcel.writeParcelable(this.restoreType, i);
    }
}
