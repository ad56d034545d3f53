package app.ticket2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pickup2.LocationCompanion;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a string trimmed of leading and trailing characters at or below ' ' (code 32), storable in
 * a Bundle.
 */
public final class TrimmedText implements Bundleable {
    public static final String TAG = TrimmedText.class.getName();
    /** The result extra a registration screen hands the entered email back under (as toBundle()). */
    public static final String BUNDLE_KEY = TAG;

    @Nullable
    public final String text;

    public TrimmedText(String str) {
        boolean isBlankChar;
        String trimmed = null;
        // Strips characters up to ' ' from both ends of the string
        if (str != null) {
            int length = str.length() - 1;
            int start  = 0;
            boolean flag = false;
            while (start <= length) {
                // Code 32 and anything below it, including control characters, count as blank.
                isBlankChar = Intrinsics.compare(str.charAt(!flag ? start : length), 32) <= 0;
                if (!flag) {
                    if (!isBlankChar) flag = true;
                    else start++;
                }
                else {
                    if (!isBlankChar) break;
                    length--;
                }
            }
            // An all-blank string ends with start past length and becomes empty, not null; null
            // input stays null.
            trimmed = str.subSequence(start, length+1).toString();
        }
        this.text = trimmed;
    }

    @NonNull
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("ea", text);
        return bundle;
    }

    @NonNull
    public final String toString() {
        String str = this.text;
        return str != null ? str : "";
    }

    /** The text as the screens that hold an e-mail address read it (models.Email). */
    @Nullable
    public final String getAddress() {
        return text;
    }

    /** The key the text's bundle travels under. */
    public static String bundleKey() {
        return TAG;
    }

    public static final LocationCompanion COMPANION = new LocationCompanion(7, 0);

    public TrimmedText(@Nullable Bundle bundle) {
        // A bundle missing the key gives "", while a null bundle gives null.
        this.text = bundle != null ? bundle.getString("ea", "") : null;
    }
}
