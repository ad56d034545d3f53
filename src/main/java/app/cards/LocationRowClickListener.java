package app.cards;

import android.view.View;

import no.calvadex.mobile.activity.fragment.PickLocationCallback;
import no.calvadex.mobile.activity.fragment.PickLocationFragment;
import no.calvadex.mobile.view.module.LocationRow;

import app.transit.StopItem;
import app.transit.ZoneItem;
import common.Utils;

/**
 * ActionClickListener kinds 0 (a stop row) and 1 (a zone row) of the location picker, moved out of
 * the listed hub verbatim: the tapped row goes to PickLocationFragment.onClickLocation. Whoever
 * brings ActionClickListener in deletes its cases 0 and 1.
 */
public final class LocationRowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public LocationRowClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentCompanion fragmentCompanion = (FragmentCompanion) this.first;
                StopItem stopItem = (StopItem) this.second;
                LocationItemViewHolder locationItemViewHolder = (LocationItemViewHolder) this.third;
                Utils.checkParameter(fragmentCompanion, "$onClickListener");
                Utils.checkParameter(stopItem, "$it");
                Utils.checkParameter(locationItemViewHolder, "this$0");
                PickLocationCallback pickLocationCallback = (PickLocationCallback) fragmentCompanion;
                // Both position branches make the same call; the switch only matters if the two
                // callbacks are meant to diverge.
                switch (pickLocationCallback.position) {
                    case 0:
                        PickLocationFragment pickLocationFragment = pickLocationCallback.fragment;
                        LocationRow locationRow = locationItemViewHolder.locationRow;
                        Utils.checkParameter(locationRow, "locationRow");
                        pickLocationFragment.onClickLocation(stopItem, locationRow);
                        return;
                    default:
                        PickLocationFragment pickLocationFragment2 = pickLocationCallback.fragment;
                        LocationRow locationRow2 = locationItemViewHolder.locationRow;
                        Utils.checkParameter(locationRow2, "locationRow");
                        pickLocationFragment2.onClickLocation(stopItem, locationRow2);
                        return;
                }
            default:
                FragmentCompanion fragmentCompanion2 = (FragmentCompanion) this.first;
                ZoneItem zoneItem = (ZoneItem) this.second;
                ZoneItemViewHolder zoneItemViewHolder = (ZoneItemViewHolder) this.third;
                int zonePosition = ZoneItemViewHolder.DEFAULT_POSITION;
                Utils.checkParameter(fragmentCompanion2, "$onClickListener");
                Utils.checkParameter(zoneItem, "$it");
                Utils.checkParameter(zoneItemViewHolder, "this$0");
                PickLocationCallback pickLocationCallback2 = (PickLocationCallback) fragmentCompanion2;
                switch (pickLocationCallback2.position) {
                    case 0:
                        PickLocationFragment pickLocationFragment3 = pickLocationCallback2.fragment;
                        LocationRow locationRow3 = zoneItemViewHolder.locationRow;
                        Utils.checkParameter(locationRow3, "locationRow");
                        pickLocationFragment3.onClickLocation(zoneItem, locationRow3);
                        return;
                    default:
                        PickLocationFragment pickLocationFragment4 = pickLocationCallback2.fragment;
                        LocationRow locationRow4 = zoneItemViewHolder.locationRow;
                        Utils.checkParameter(locationRow4, "locationRow");
                        pickLocationFragment4.onClickLocation(zoneItem, locationRow4);
                        return;
                }
        }
    }
}
