/*
 * Binds walking-leg rows of a RecyclerView list. createViewHolder inflates the
 * travel_stage_list_item_view_foot layout and wraps it in a MiviDorFootViewHolder that carries
 * this delegate's trace id. isForViewType claims only FootLegStage items. bindViewHolder then
 * reads the stage and its leg. It picks which of the from and to groups to show from the stage's
 * position action, writes the aimed start and end times and a walk summary, and wires click
 * listeners on the map buttons.
 */
package mividor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import compose.ComposeUpdater;

import java.time.ZonedDateTime;
import java.util.List;

import datetime.DateTimeFormatUtils;

import app.pickup2.DurationUtils;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.FootLeg;
import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.reise.travel.stages.FootLegStage;
import no.calvadex.mobile.reise.travel.stages.FromPlaceAction;
import no.calvadex.mobile.reise.travel.stages.FromToPlacesAction;
import no.calvadex.mobile.reise.travel.stages.PlaceholderAction;
import no.calvadex.mobile.reise.travel.stages.ToPlaceAction;
import no.calvadex.mobile.restful.TraceId;

import app.ticket2.Duration2;

import app.ui.binding.MiviDorFootBinding;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DelegateAdapter;

/**
 * MiviDorFoot adapter delegate.
 */
public final class MiviDorFootAdapterDelegate extends DelegateAdapter {
    /**
     * Handed unchanged to every view holder this delegate creates.
     */
    public final TraceId traceId;

    public MiviDorFootAdapterDelegate(TraceId traceId) {
        super();
        this.traceId = traceId;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent) {
        // The row is inflated with attachToRoot false, so RecyclerView adds it to the parent
        // itself.
        MiviDorFootBinding binding = MiviDorFootBinding.bind(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.travel_stage_list_item_view_foot, parent, false));
        return new MiviDorFootViewHolder(binding, traceId);
    }

    @Override
    public final boolean isForViewType(Object item, List items) {
        return item instanceof FootLegStage;
    }

    @Override
    public final void bindViewHolder(Object item, RecyclerView.ViewHolder viewHolder, List payloads) {
        FootLegStage viewItem = (FootLegStage) item;
        MiviDorFootViewHolder holder = (MiviDorFootViewHolder) viewHolder;
        Context context = holder.getContext();
        ZonedDateTime now = ZonedDateTime.now();
        // The hidden text gets the current time, formatted by the same getMinuteHour call that
        // formats fromTime and toTime below.
        holder.hiddenMeasureText.setText(DateTimeFormatUtils.getMinuteHour(context, now));

        ComposeUpdater position = viewItem.position;
        TextView stageStartsAt = holder.stageStartsAt;
        Group toGroup = holder.toGroup;
        Group fromGroup = holder.fromGroup;
        // The concrete type of the position decides the layout. With only an origin, the from
        // group is hidden, the to group is shown and the origin name goes into stageStartsAt. A
        // placeholder hides both groups.
        if (position instanceof FromPlaceAction) {
            fromGroup.setVisibility(View.GONE);
            toGroup.setVisibility(View.VISIBLE);
            stageStartsAt.setText(((FromPlaceAction) position).fromPlace.getName());
        } else if (position instanceof PlaceholderAction) {
            toGroup.setVisibility(View.GONE);
            fromGroup.setVisibility(View.GONE);
        } else {
            TextView stageEndsAt = holder.stageEndsAt;
            // With only a destination, the to group is hidden, the from group is shown and the
            // destination name goes into stageEndsAt. With both places, both groups show and both
            // names are written.
            if (position instanceof ToPlaceAction) {
                toGroup.setVisibility(View.GONE);
                fromGroup.setVisibility(View.VISIBLE);
                stageEndsAt.setText(((ToPlaceAction) position).toPlace.getName());
            } else if (position instanceof FromToPlacesAction) {
                toGroup.setVisibility(View.VISIBLE);
                fromGroup.setVisibility(View.VISIBLE);
                FromToPlacesAction places = (FromToPlacesAction) position;
                stageStartsAt.setText(places.fromPlace.getName());
                stageEndsAt.setText(places.toPlace.getName());
            }
        }

        FootLeg leg = viewItem.leg;
        // Both times are the leg's aimed times, not expected ones.
        holder.fromTime.setText(DateTimeFormatUtils.getMinuteHour(holder.getContext(), leg.getAimedStartTime()));
        holder.toTime.setText(DateTimeFormatUtils.getMinuteHour(holder.getContext(), leg.getAimedEndTime()));

        // The duration runs from the aimed start to the aimed end. The distance is cast to int,
        // which drops the fraction: 412.8 becomes 412.
        Duration2 duration = DurationUtils.between(leg.getAimedStartTime(), leg.getAimedEndTime());
        Object[] walkArgs = new Object[2];
        walkArgs[0] = duration.formatDuration(holder.getContext(), false);
        walkArgs[1] = (int) leg.getDistance();
        // The travel_stage_walk string is filled with the formatted duration first and the
        // whole-number distance second.
        holder.walkTime.setText(holder.getContext().getString(R.string.travel_stage_walk, walkArgs));

        double dynamicFontScale = holder.getContext().getResources().getConfiguration().fontScale;
        View viewInMap = holder.viewInMap;
        TravelSearch travelSearch = viewItem.travelSearch;
        // With large fonts the alternative map button replaces the regular one.
        if (dynamicFontScale > 1.3) {
            viewInMap.setVisibility(View.GONE);
            View viewInMapLargeFont = holder.viewInMapLargeFont;
            viewInMapLargeFont.setVisibility(View.VISIBLE);
            // The large-font listener gets the same holder, search and leg as the regular one, but
            // with 0 where the regular one gets 1.
            viewInMapLargeFont.setOnClickListener(new MiviDorFootClickListener(holder, travelSearch, leg, 0));
        }
        // The regular map button gets a fresh listener on every bind, even when the branch above
        // has hidden it.
        viewInMap.setOnClickListener(new MiviDorFootClickListener(holder, travelSearch, leg, 1));
    }
}
