/*
 * Request for ticket details, carrying an order id, a zone filter, a package kind, the number of
 * zones, a start time, an optional zone range and a valid-at-zone flag. toBundle writes each field
 * under a short key, and the optional values are written only when set.
 */
package request;

import android.os.Bundle;

import app.service.Logger2;

import app.ticket2.Bundleable;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

public final class TicketDetailsRequest implements Bundleable {
    public static final Logger2 TYPE_INFO = new Logger2(8, 0);
    public static final String CLASS_NAME = TicketDetailsRequest.class.getName();
    public final long orderId;
    public final int packageKind;
    public final int numberOfZones;
    public final long startTime;
    public final String zoneFilter;
    public final String zoneStart;
    public final String zoneEnd;
    public final Boolean validAtZone;
    public final TraceId traceId;

    /** The result extra the ticket screen reads the new zones from (ChangeZonesRequest's key). */
    public static String bundleKey() {
        return requests.ChangeZonesRequest.extraKey();
    }

    public TicketDetailsRequest(TraceId traceId, long orderId, String zoneFilter, int packageKind, int numberOfZones, long startTime, String zoneStart, String zoneEnd, Boolean validAtZone) {
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.traceId = traceId;
        this.orderId = orderId;
        this.zoneFilter = zoneFilter;
        this.packageKind = packageKind;
        this.numberOfZones = numberOfZones;
        this.startTime = startTime;
        this.zoneStart = zoneStart;
        this.zoneEnd = zoneEnd;
        this.validAtZone = validAtZone;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Required keys: "t" trace id, "oi" order id, "zf" filter (null is allowed), "pk" kind,
        // "noz" zone count and "st" start time.
        bundle.putString("t", this.traceId.value);
        bundle.putLong("oi", this.orderId);
        bundle.putString("zf", this.zoneFilter);
        bundle.putInt("pk", this.packageKind);
        bundle.putInt("noz", this.numberOfZones);
        bundle.putLong("st", this.startTime);
        // The zone ends are written only when present, so a reader sees a missing key rather than
        // a null value.
        String zoneStart = this.zoneStart;
        if (zoneStart != null) {
            bundle.putString("zv", zoneStart);
        }
        String zoneEnd = this.zoneEnd;
        if (zoneEnd != null) {
            bundle.putString("zt", zoneEnd);
        }
        // "vaz" is written only for TRUE, so a reader cannot tell null from FALSE; both leave the
        // key absent.
        if (Intrinsics.areEqual(this.validAtZone, Boolean.TRUE)) {
            bundle.putBoolean("vaz", true);
        }
        return bundle;
    }
}
