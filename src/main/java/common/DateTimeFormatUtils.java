/*
 * Two forwarding helpers: a version-safe read of a typed Parcelable extra, and a launcher for the
 * store-backed password check that returns its coroutine Job.
 */
package common;

import android.content.Intent;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;

import app.loading.BackupInfo;
import app.login.PasswordChange;
import app.upgrade.AppStatusHolder;
import coroutine.LaunchWithStoreKt;
import kotlinx.coroutines.Job;
import no.calvadex.mobile.restful.TraceId;

/** Helpers the decompiled Java imports under this name. */
public final class DateTimeFormatUtils {
    private DateTimeFormatUtils() {
    }

    /** The typed parcelable extra (API 33's getParcelableExtra(name, class), with the older fallback). */
    public static <T extends Parcelable> T getParcelableExtraCompat(Intent intent, String name, Class<T> type) {
        // IntentCompat uses the typed lookup on API 33 and later. On older versions it uses the
        // untyped lookup and checks the class, so a missing extra or one of another class gives
        // null.
        return IntentCompat.getParcelableExtra(intent, name, type);
    }

    /** Runs the password check that turns biometrics on and hands its outcome to the callback. */
    public static Job launchWithDataStore(AppStatusHolder store, TraceId traceId, BackupInfo callback, PasswordChange change) {
        // The returned Job lets the caller cancel the check, for example when its screen goes
        // away.
        return LaunchWithStoreKt.launchWithStore(store, traceId, callback, change);
    }
}
