/*
 * Records one cached piece of content, keyed by primary key, update type and owner. Each record
 * carries an expiration time in epoch seconds, the language and version it was produced for, and
 * the content itself. isValidFor decides whether a stored entry may still be served for a CacheKey
 * by combining expiry, the key's update mode and, for language-dependent types, the device's
 * current language. Parcels must be read back in the order writeToParcel writes them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;

import kotlin.jvm.internal.Intrinsics;

import app.parcel2.ParcelableCreator;
public final class Cache implements Parcelable {

    public final String content;
    /**
     * The value is in seconds, not milliseconds, because isExpired multiplies it by 1000 before
     * comparing it with the clock.
     */
    public final long expirationDate;

    public final String language;
    public final int ownerId;
    public final long primaryKey;

    public final StopUpdateType type;

    public final String version;

    public static final Parcelable.Creator<Cache> CREATOR = new ParcelableCreator(3);

    public Cache(long primaryKey, StopUpdateType type, int ownerId, long expirationDate, String language, String version, String content) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(content, "content");
        this.primaryKey = primaryKey;
        this.type = type;
        this.ownerId = ownerId;
        this.expirationDate = expirationDate;
        this.language = language;
        this.version = version;
        this.content = content;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cache)) {
            return false;
        }
        Cache cache = (Cache) obj;
        if (this.primaryKey != cache.primaryKey) {
            return false;
        }
        if (this.type != cache.type) {
            return false;
        }
        if (this.ownerId != cache.ownerId) {
            return false;
        }
        if (this.expirationDate != cache.expirationDate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, cache.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, cache.version)) {
            return false;
        }
        return Intrinsics.areEqual(this.content, cache.content);
    }

    public int hashCode() {
        return (((((((((((Long.hashCode(this.primaryKey) * 31) + this.type.hashCode()) * 31) + Integer.hashCode(this.ownerId)) * 31) + Long.hashCode(this.expirationDate)) * 31) + this.language.hashCode()) * 31) + this.version.hashCode()) * 31) + this.content.hashCode();
    }

    public final boolean isExpired() {
        // The entry counts as expired only once that instant is strictly in the past. For example,
        // an expirationDate of 5 becomes 5000 ms and is expired when currentTimeMillis is 5001 or
        // more.
        return this.expirationDate * 1000 < System.currentTimeMillis();
    }

    public final boolean isValidFor(CacheKey key) {
        UpdateMode mode = key.mode;
        // An always-refresh mode skips the expiry test. Otherwise an expired entry is rejected at
        // once without looking at language.
        if (mode.isAlwaysRefresh() || !isExpired()) {
            // Only language-dependent types compare languages, and all other types are valid from
            // this point on.
            if (this.type.isLanguageDependent) {
                // The modes with ordinals 3 and 4 skip the language check
                int ordinal = mode.ordinal();
                if (ordinal != 3 && ordinal != 4) {
                    // The default locale's language code is read at call time, so after a locale
                    // change the entries stored in the old language stop being valid.
                    String language = Locale.getDefault().getLanguage();
                    if (!Intrinsics.areEqual(this.language, language)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public String toString() {
        return "Cache(primaryKey=" + this.primaryKey + ", type=" + this.type + ", ownerId=" + this.ownerId + ", expirationDate=" + this.expirationDate + ", language=" + this.language + ", version=" + this.version + ", content=" + this.content + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.primaryKey);
        // The type is written by enum name between the primary key and the owner id, and the longs
        // and ints keep their exact widths.
        out.writeString(this.type.name());
        out.writeInt(this.ownerId);
        out.writeLong(this.expirationDate);
        out.writeString(this.language);
        out.writeString(this.version);
        out.writeString(this.content);
    }
}
