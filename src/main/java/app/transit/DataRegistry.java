/*
 * Combines a process-wide id-to-item map with small per-kind instances that derive bundle keys
 * from their kind number, plus static helpers for package lookup and zone JSON parsing. The map is
 * static and concurrent, so screens and workers on other threads share it without locking.
 * Instances share nothing except the class name in their keys.
 */
package app.transit;

import android.content.Context;
import android.content.pm.PackageManager;

import app.cart.IdentifiedItem;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared companion object of many model classes: each class keeps one instance, told apart by
 * its kind number. It also holds the static helpers those companions offered.
 */
public final class DataRegistry {

    /**
     * Objects handed between a screen and a worker by id (WorkManager's Data holds only the id):
     * request bundles on the way in, reply messages on the way out. Entries stay until the process
     * ends, so a screen that observes finished work can read a reply again.
     */
    public static final Map<UUID, IdentifiedItem> entries = new ConcurrentHashMap<>();

    public static void register(IdentifiedItem item) {
        // A second item with the same id replaces the first, and this class never removes entries.
        // ConcurrentHashMap throws NullPointerException for a null id.
        entries.put(item.getId(), item);
    }

    public static void push(IdentifiedItem item) {
        // push and register behave the same.
        register(item);
    }

    public static IdentifiedItem find(UUID id) {
        // Returns null for an id that was never registered.
        return entries.get(id);
    }

    /** Which model class this companion instance belongs to. */
    public final int kind;

    public DataRegistry(int kind, int marker) {
        this.kind = kind;
    }

    /** The bundle or intent key of this companion's class (kind 9: the restore list's DeviceState list). */
    public String key() {
        // Example: kind 9 gives the class name, then "#", then 9. bundleKey uses "." instead, so
        // the two keys never match.
        return DataRegistry.class.getName() + "#" + kind;
    }

    /** Whether an app with this package name is installed on the device. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only. A missing package raises NameNotFoundException,
            // which is turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * A zone of the backend's v2/zones JSON ({zoneId, name, ownerId}) as a new row of the zones
     * table (RowMapper.offerParser); the upper-case name is what zone searches match.
     */
    public static app.model.Zone fromJson(org.json.JSONObject o) throws org.json.JSONException {
        String name = o.getString("name");
        // Row id 0 lets the insert assign one. Locale.ROOT keeps the upper-casing independent of
        // the device language, for example Turkish dotted i.
        return new app.model.Zone(0L, o.getInt("ownerId"), o.getString("zoneId"), name, name.toUpperCase(java.util.Locale.ROOT));
    }

    /** A zone object inside another answer (journey.model.ZoneInfo's zoneFrom/zoneTo/zoneVia): read as [fromJson]. */
    public static app.model.Zone parseZone(org.json.JSONObject o) throws org.json.JSONException {
        return fromJson(o);
    }

    /** The bundle key of a model kept under this companion: a key of its kind number. */
    public String bundleKey() {
        return DataRegistry.class.getName() + "." + kind;
    }

    /** The same key, under the name the ticket bundles use. */
    public String getKey() {
        // Returns the same string as bundleKey, with "." before the kind.
        return bundleKey();
    }
}
