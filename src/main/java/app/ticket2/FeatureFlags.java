package app.ticket2;

import app.ticket4.CollectionFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * A key-to-Boolean override map with a fallback answer for keys the map does not hold.
 */
public final class FeatureFlags {
    public static final FeatureFlags enabledFlags;
    public static final FeatureFlags instanceBlocked;
    public static final FeatureFlags mapOnly;
    public static final FeatureFlags unsupportedVersion;
    /** The flags a dialog request uses when none are given (as ErrorDialogController's default). */
    public static final FeatureFlags DIALOG_REQUEST_DEFAULT;
    public final boolean defaultValue;
    public final Map overrides;

    static {
        Pair[] pairs = new Pair[2];
        Pair versionPair = new Pair("VERSION_NOT_SUPPORTED", Boolean.TRUE);
        Boolean bool = Boolean.TRUE;
        pairs[0] = versionPair;
        pairs[1] = new Pair("INSTANCE_BLOCKED", bool);
        // Both keys are switched on but every other key reads as disabled.
        unsupportedVersion = new FeatureFlags(MapsKt.mapOf(pairs), false);
        DIALOG_REQUEST_DEFAULT = unsupportedVersion;
        instanceBlocked = new FeatureFlags(CollectionFactory.mapOf(new Pair("INSTANCE_BLOCKED", Boolean.TRUE)), false);
        // Flags value 3 gives an empty mutable map with unknown keys enabled; value 1 gives the
        // same map with unknown keys disabled.
        enabledFlags = new FeatureFlags(3);
        mapOnly = new FeatureFlags(1);
    }

    // Bit 0 starts with an empty mutable map, bit 1 makes unknown keys enabled.
    public FeatureFlags(int flags) {
        this((flags & 1) != 0 ? new LinkedHashMap() : null, (flags & 2) != 0);
    }

    /**
     * A key mapped to false reads as disabled even when the default is true.
     */
    public final boolean isEnabled(String key) {
        Boolean bool = (Boolean) this.overrides.get(key);
        return bool != null ? bool.booleanValue() : this.defaultValue;
    }

    public FeatureFlags(Map map, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(map, "list");
        this.overrides = map;
        this.defaultValue = defaultValue;
    }

    /**
     * Entries in ticketFeatures replace the source's entries with the same key; the source map
     * itself is left unchanged.
     */
    public FeatureFlags(FeatureFlags flags, Map ticketFeatures) {
        Intrinsics.checkNotNullParameter(flags, "source");
        Map mutableMap = MapsKt.toMutableMap(flags.overrides);
        mutableMap.putAll(ticketFeatures);
        this.overrides = mutableMap;
        this.defaultValue = flags.defaultValue;
    }

    /** The flags a screen's request starts from (the dialog requests' default). */
    public static final FeatureFlags DEFAULT = DIALOG_REQUEST_DEFAULT;
    /** The close behaviour a fragment request (BundleFragmentRequest) uses when its caller gives none. */
    public static final FeatureFlags FRAGMENT_REQUEST_DEFAULT = DIALOG_REQUEST_DEFAULT;
}
