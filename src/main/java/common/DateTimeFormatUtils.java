package common;

import android.content.Intent;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;

/** Helpers the decompiled Java imports under this name; other parts add their members here. */
public final class DateTimeFormatUtils {
    private DateTimeFormatUtils() {
    }

    /** The typed parcelable extra (API 33's getParcelableExtra(name, class), with the older fallback). */
    public static <T extends Parcelable> T getParcelableExtraCompat(Intent intent, String name, Class<T> type) {
        return IntentCompat.getParcelableExtra(intent, name, type);
    }
}
