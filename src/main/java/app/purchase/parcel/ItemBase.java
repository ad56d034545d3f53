/*
 * Common parcelable supertype for the items handed to PickListener.
 */
package app.purchase.parcel;

import android.os.Parcelable;

public abstract class ItemBase implements Parcelable {
}
