/*
 * Parcelable, JSON-serializable contract that exposes a stop's identifying and display fields plus
 * validity and auto-detection flags.
 */
package app.transit;

import android.os.Parcelable;

import app.ticket2.JsonSerializable;

public interface TransitItem extends Parcelable, JsonSerializable {
    String getStopCode();

    String getStopId();

    String getStopName();

    int getStopType();

    String getZoneName();

    boolean isAutoDetecting();

    boolean isValid();
}
