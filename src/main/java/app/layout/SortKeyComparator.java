package app.layout;

import java.util.Comparator;

import app.parcel2.DeviceState;

/**
 * The order of a list by its kind's sort key. Kind 19: the restore list's backed-up installations,
 * those with valid tickets first, then the most recently backed up.
 */
public final class SortKeyComparator implements Comparator<Object> {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind != 19) {
            throw new IllegalStateException("No sort key of kind " + kind);
        }
        DeviceState first = (DeviceState) a;
        DeviceState second = (DeviceState) b;
        if (first.enabled != second.enabled) {
            return first.enabled ? -1 : 1;
        }
        return Long.compare(second.device.backupTime, first.device.backupTime);
    }
}
