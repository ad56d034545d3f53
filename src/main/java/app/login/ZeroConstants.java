package app.login;

import app.loading.BackupInfo;
import app.transit.StopRequest;
import app.transit.ZoneRequest;
import app.upgrade.AppStatusHolder;
import kotlinx.coroutines.Job;
import no.calvadex.mobile.restful.TraceId;

/**
 * Holds an int constant set to 0 in a static initializer, and starts the location picker's two
 * lookups (the stop and zone coroutines) through the request runner, whose outcome goes to callback.
 */
public abstract class ZeroConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public static Job requestStops(StopRequest request, AppStatusHolder dataStoreManager, TraceId traceId, BackupInfo callback) {
        return coroutine.LaunchWithStoreKt.launchWithStore(dataStoreManager, traceId, callback, new StopRequestContinuation(dataStoreManager, traceId, request, null));
    }

    public static Job saveZone(ZoneRequest request, AppStatusHolder dataStoreManager, TraceId traceId, BackupInfo callback) {
        return coroutine.LaunchWithStoreKt.launchWithStore(dataStoreManager, traceId, callback, new SaveZoneCoroutine(dataStoreManager, traceId, request, null));
    }
}
