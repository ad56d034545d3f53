/*
 * Keeps weekly hours as lists of time ranges keyed by DayOfWeek value. It answers whether a day is
 * covered and whether the present moment falls inside one of the ranges. An empty map means no
 * restriction: every day is covered and isOpenNow returns true. toJson turns the map into a
 * compact JSON array, and writeToParcel writes it to a Parcel. The methods at the end are other
 * names for these.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;
import app.collections.ArrayUtils;
import helpers.HashCodeHelper;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentSchedule implements Parcelable {
    public static final Parcelable.Creator<PaymentSchedule> CREATOR = new ItemCreator(29);
    public static final String CLASS_NAME = PaymentSchedule.class.getName();

    public final HashMap<Integer, List<TimeRange>> schedule;

    public PaymentSchedule(final HashMap<Integer, List<TimeRange>> schedule) {
        this.schedule = schedule;
    }

    /**
     * Only the key is checked, so a day whose list is empty still counts as covered.
     */
    public boolean hasScheduleFor(final DayOfWeek day) {
        return (this.schedule.isEmpty() || this.schedule.containsKey(day.getValue()));
    }

    public boolean isOpenNow() {
        // LocalDateTime.now() reads the system default time zone, so the answer follows the
        // device's clock settings.
        final LocalDateTime currentDate = LocalDateTime.now();
        final Map<Object, List<TimeRange>> filteredSchedule = new LinkedHashMap<>();

        for (Map.Entry<Integer, List<TimeRange>> entry : schedule.entrySet()) {
            // The Integer key is unboxed for the comparison, so values are compared. Only today's
            // entry is kept, and its lists go through ArrayUtils.flatten to give today's ranges.
            if (entry.getKey() == currentDate.getDayOfWeek().getValue()) {
                filteredSchedule.put(entry.getKey(), entry.getValue());
            }
        }

        List<TimeRange> todaySchedule = ArrayUtils.flatten(filteredSchedule.values());
        if (!this.schedule.isEmpty()) {
            if (!todaySchedule.isEmpty()) {
                for (TimeRange timeRange : todaySchedule) {
                    Intrinsics.checkNotNull(currentDate);
                    // Compare whole times of day in minutes, not hours and minutes separately.
                    int currentMinutes = currentDate.getHour() * 60 + currentDate.getMinute();
                    // Both ends are inclusive. A range from 08:00 to 16:30 spans minutes 480 to
                    // 990, so 16:30 (990) is open and 16:31 (991) is not. A range whose end is
                    // earlier than its start, such as 22:00 to 02:00, never matches.
                    if (timeRange.fromHour * 60 + timeRange.fromMin <= currentMinutes
                            && currentMinutes <= timeRange.toHour * 60 + timeRange.toMin) {
                        return true;
                    }
                }
                return false;
            }
            // A non-empty schedule with no entry for today, or only an empty list, means closed.
            return false;
        }

        return true;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String toJson() {
        String outputJson;
        try {
            JSONArray outputArray = new JSONArray();
            // Each day becomes an object such as {"d":1,"t":[{"fh":8,"fm":0,"th":16,"tm":30}]}.
            // HashMap iteration decides the order of the days in the array.
            for (Map.Entry<Integer, List<TimeRange>> dayTimeRanges : this.schedule.entrySet()) {
                JSONObject timeRangeJson = new JSONObject();
                timeRangeJson.put("d", dayTimeRanges.getKey());
                JSONArray timeRangeArray = new JSONArray();
                for (TimeRange timeRange : dayTimeRanges.getValue()) {
                    JSONObject timeRangeItem = new JSONObject();
                    timeRangeItem.put("fh", timeRange.fromHour);
                    timeRangeItem.put("fm", timeRange.fromMin);
                    timeRangeItem.put("th", timeRange.toHour);
                    timeRangeItem.put("tm", timeRange.toMin);
                    timeRangeArray.put(timeRangeItem);
                }
                timeRangeJson.put("t", timeRangeArray);
                outputArray.put(timeRangeJson);
            }

            outputJson = outputArray.toString();
            Intrinsics.checkNotNullExpressionValue(outputJson, "toString(...)");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        return outputJson;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the number of days, then for each day its key. The day's list goes to
        // writeSizeAndIterator, and each range that iterator yields writes itself.
        parcel.writeInt(this.schedule.size());
        Iterator<Map.Entry<Integer, List<TimeRange>>> entryIterator = this.schedule.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<Integer, List<TimeRange>> entry = entryIterator.next();
            parcel.writeInt(entry.getKey());
            Iterator<TimeRange> rangeIterator = HashCodeHelper.writeSizeAndIterator(entry.getValue(), parcel);
            while (rangeIterator.hasNext()) {
                rangeIterator.next().writeToParcel(parcel, flags);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /** The bundle key SpecifiedDateTimes keeps its serialized periods under. */
    public static final String VALID_PERIOD_KEY = "validPeriod";

    /** The day's ranges apply (SpecifiedDateTimes' name for hasScheduleFor). */
    public boolean appliesTo(final DayOfWeek day) {
        return hasScheduleFor(day);
    }

    /** The ranges per weekday, 1 = Monday .. 7 = Sunday. */
    public Map<Integer, List<TimeRange>> getTimeRangesByDay() {
        return schedule;
    }

    /** On sale at this moment (isOpenNow). */
    public boolean isActive() {
        return isOpenNow();
    }

    /** The text app.pickup2.ValidPeriodParser reads back (toJson). */
    public String serialize() {
        return toJson();
    }
}
