/*
 * Shows zones in the pick-location list. Each ZoneItem row gets an owner label plus the zone name
 * with the current filter highlighted, an icon for its state, and a click listener that hands the
 * zone to the pick-location fragment. Context, callback, filter and mode go to the base adapter's
 * constructor, and bindHolder reads context, listener and filter from there on every bind.
 */
package app.cards;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.PickLocationCallback;
import no.calvadex.mobile.activity.fragment.PickLocationMode;
import no.calvadex.mobile.view.module.LocationRow;

import app.model.Zone;
import app.ticket.ListItemType;
import app.transit.AbstractPickedLocation;
import app.transit.ZoneItem;
import app.util2.AppUtilsKt;
import common.Utils;
import recycler.BaseViewHolder;
import ticket.LineColorResolver;

public final class ZoneAdapter extends BaseListAdapter {
    public ZoneAdapter(Context context, String str, PickLocationCallback pickLocationCallback, PickLocationMode pickLocationMode) {
        super(context, str, pickLocationCallback, pickLocationMode);
    }

    @Override
    public final void bindHolder(BaseViewHolder baseViewHolder, int position) {
        // The first and last flags drive bindPosition and the separator; with a single item both
        // are true.
        boolean isLast;
        ZoneItemViewHolder zoneItemViewHolder = (ZoneItemViewHolder) baseViewHolder;
        boolean isFirst = false;
        if (position == itemCount() - 1) {
            isLast = true;
        } else {
            isLast = false;
        }
        if (position == 0) {
            isFirst = true;
        }
        AbstractPickedLocation abstractPickedLocation = (AbstractPickedLocation) getItem(position);
        Context context = this.context;
        Utils.checkParameter(context, "context");
        FragmentCompanion fragmentCompanion = this.listener;
        Utils.checkParameter(fragmentCompanion, "onClickListener");
        String filter = this.filter;
        Utils.checkParameter(filter, "filter");
        ZoneItem zoneItem;
        // Items that are not a ZoneItem get no label, icon or listener, but they still get their
        // position and separator below.
        if (abstractPickedLocation instanceof ZoneItem) {
            zoneItem = (ZoneItem) abstractPickedLocation;
        } else {
            zoneItem = null;
        }
        if (zoneItem != null) {
            SpannableStringBuilder label = new SpannableStringBuilder();
            Zone zone = zoneItem.zone;
            int ownerId = zone.ownerId;
            label.append(LineColorResolver.buildOwnerLabel(ownerId, context, true, true, false, true));
            label.append(AppUtilsKt.highlightMatch(zone.zoneName, filter));
            LocationRow locationRow = zoneItemViewHolder.locationRow;
            locationRow.setLabel(label);
            // Kind 1 selects ActionClickListener's zone branch.
            zoneItemViewHolder.rowView.setOnClickListener(new ActionClickListener(fragmentCompanion, zoneItem, zoneItemViewHolder, 1));
            // Icon priority: a selected zone shows the current-location icon even if it also has a
            // rank; a ranked zone shows the history icon; otherwise the icon is hidden.
            if (Utils.areEqual(zoneItem.selected, Boolean.TRUE)) {
                locationRow.setIcon(ListItemType.CURRENT_LOCATION_GRAY);
            } else if (zoneItem.rank != null) {
                locationRow.setIcon(ListItemType.HISTORY_GRAY);
            } else {
                locationRow.setIconVisibility(false);
            }
        }
        zoneItemViewHolder.bindPosition(isFirst, isLast);
        // 8 is GONE and 0 is VISIBLE, so the separator hides only under the last row. With three
        // items, rows 0 and 1 show it and row 2 does not.
        int separatorVisibility = 8;
        if (!isLast) {
            separatorVisibility = 0;
        }
        zoneItemViewHolder.separator.setVisibility(separatorVisibility);
    }

    @Override
    public final BaseViewHolder createHolder(RecyclerView recyclerView, int viewType) {
        Utils.checkParameter(recyclerView, "parent");
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.zone_adapter_item, recyclerView, false);
        Utils.checkExpression(view, "inflate(...)");
        return new ZoneItemViewHolder(view);
    }
}
