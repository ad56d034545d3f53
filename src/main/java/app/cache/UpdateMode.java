/*
 * Five cache modes, each with one flag that says whether an expired entry still counts. The three
 * query methods answer either from that flag or by comparing identity.
 */
package app.cache;

/**
 * How a cached entry may be used. Cache.isValidFor reads the ordinals: modes 3 and 4 skip the
 * language check, and UpdateTypeMap expects FORCE_UPDATE at 3, so the order is fixed.
 */
public enum UpdateMode {
    /** Use the entry while it has not expired, else fetch. */
    NORMAL_UPDATED(false),
    /** Fetch when expired; if fetching fails, fall back to the stored entry. */
    WITH_FALLBACK(false),
    /** Use an expired entry too; a language mismatch makes the fetch fall back to the stored one. */
    ACCEPT_EXPIRED_FALLBACK_ON_LANGUAGE(true),
    /** Always fetch from the server. */
    FORCE_UPDATE(false),
    /** Use an expired entry too, whatever its language. */
    ACCEPT_EXPIRED_IGNORE_LANGUAGE(true);

    /**
     * Only the two ACCEPT_EXPIRED modes set this flag.
     */
    public final boolean acceptExpired;

    UpdateMode(boolean acceptExpired) {
        this.acceptExpired = acceptExpired;
    }

    /** True when a stored entry is valid even after its expiration date. */
    public final boolean isAlwaysRefresh() {
        // Returns acceptExpired, so it is true only for ACCEPT_EXPIRED_FALLBACK_ON_LANGUAGE and
        // ACCEPT_EXPIRED_IGNORE_LANGUAGE.
        return this.acceptExpired;
    }

    public final boolean isForceUpdate() {
        return this == FORCE_UPDATE;
    }

    /** Whether a failed fetch may return the stored entry instead. */
    public final boolean isFallbackAllowed() {
        // True for WITH_FALLBACK and both ACCEPT_EXPIRED modes; NORMAL_UPDATED and FORCE_UPDATE
        // get no stored fallback.
        return this != FORCE_UPDATE && this != NORMAL_UPDATED;
    }
}
