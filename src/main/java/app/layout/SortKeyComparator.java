/*
 * One Comparator whose compare switches on kind. Each branch casts both arguments to the type that
 * kind sorts, so mixing in other objects throws ClassCastException. The helpers tripStart and
 * listPosition turn optional nested fields into nullable keys that compareValues can order.
 */
package app.layout;

import java.time.ZonedDateTime;
import java.util.Comparator;

import app.model.json.NotificationOption;
import app.myplace2.MyPlaceItem;
import app.parcel2.DeviceState;
import app.zone.data.MyPlaceRelation;
import kotlin.comparisons.ComparisonsKt;
import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.reise.model.entur.TripPattern;

/**
 * The app's sort orders by one key (R8 merged them into one class; kind picks the key). Only the
 * kinds its callers use are here: 14 = saved payment references, most recently used first; 17, 18,
 * 26, 27 = the notification options by id; 19 = the restore list's backed-up installations, those
 * with valid tickets first, then the most recently backed up; 23 = my-place rows by the start of
 * their shown trip; 24 = stored my-place relations by their list position. Nulls sort first, as
 * compareValues does.
 */
public final class SortKeyComparator implements Comparator<Object> {
    /**
     * Fixed at construction; an unknown kind is not rejected here but only when compare runs.
     */
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 14:
                // The saved payment references, the most recently used first (never used last).
                return ComparisonsKt.compareValues(((app.ticket2.ReplacementPaymentRef) b).lastUsedAt, ((app.ticket2.ReplacementPaymentRef) a).lastUsedAt);
            // Returning 0 for every pair means a stable sort, such as Collections.sort, leaves the
            // input order unchanged.
            case 16:
                // The saved payment references keep the order the server lists them in.
                return 0;
            case 17:
            case 18:
            case 26:
            case 27:
                // The notification options (payment card, tickets), by id.
                return Integer.compare(((NotificationOption) a).id, ((NotificationOption) b).id);
            case 19:
                DeviceState first = (DeviceState) a;
                DeviceState second = (DeviceState) b;
                // Enabled state decides first: if a is enabled and b is not, the result is -1 and
                // a comes first.
                if (first.enabled != second.enabled) {
                    return first.enabled ? -1 : 1;
                }
                // Arguments are swapped for descending order, so a backupTime of 200 sorts before
                // 100. Long.compare avoids the overflow a subtraction could cause.
                return Long.compare(second.device.backupTime, first.device.backupTime);
            case 20:
                // Previous travels, newest first (TravelHistoryCleanupTask keeps the first four).
                return Long.compare(((localdb.PreviousTravelEntity) b).timeStamp, ((localdb.PreviousTravelEntity) a).timeStamp);
            case 23:
                // Items without a travel search or trip pattern get a null start, so they sort
                // before all dated ones.
                return ComparisonsKt.compareValues(tripStart((MyPlaceItem) a), tripStart((MyPlaceItem) b));
            case 24:
                // Relations with no zoneRef come first; the rest go by ascending position, for
                // example 0, 2, 5.
                return ComparisonsKt.compareValues(listPosition((MyPlaceRelation) a), listPosition((MyPlaceRelation) b));
            default:
                // Thrown for any kind that has no branch here.
                throw new IllegalArgumentException("sort kind " + kind);
        }
    }

    /**
     * Follows item.travelSearch, then its trip pattern, then the start time; any missing link
     * yields null instead of throwing.
     */
    private static ZonedDateTime tripStart(MyPlaceItem item) {
        TravelSearch search = item.travelSearch;
        TripPattern pattern = search != null ? search.getTripPattern() : null;
        return pattern != null ? pattern.getStartTime() : null;
    }

    private static Integer listPosition(MyPlaceRelation relation) {
        // The boxed Integer return lets a missing zoneRef be reported as null.
        return relation.zoneRef != null ? relation.zoneRef.listPosition : null;
    }
}
