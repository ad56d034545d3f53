/*
 * Parcelable saved state for the pager, holding the list view id, the current position and the
 * adapter's own saved state.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import savedstate.SavedStateCreator;

public final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new SavedStateCreator(7);
    public int position;
    public int recyclerViewId;
    public Parcelable adapterState;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Fields are written as id, position, adapter state, and the parcel constructor reads them
        // in that same order; changing one side alone corrupts restored state.
        parcel.writeInt(this.recyclerViewId);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, i);
    }

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.recyclerViewId = parcel.readInt();
        this.position = parcel.readInt();
        // A null class loader falls back to this class's loader for the adapter state.
        this.adapterState = parcel.readParcelable(classLoader == null ? getClass().getClassLoader() : classLoader);
    }

    public PagerSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
