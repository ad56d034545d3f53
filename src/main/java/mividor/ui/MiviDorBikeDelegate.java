/*
 * Adapter delegate that claims BikeLegStage items, inflates the bike row and wraps it in a
 * MiviDorBikeViewHolder that carries the trace id. Binding fills the row from the stage's bicycle
 * leg and its travel search. It sets a duration-and-distance line, the search's from and to place
 * names, the aimed start and end times, and a show-in-map click listener.
 */
package mividor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BikeStageBinding;

import app.cards.ActionClickListener;

import java.time.ZonedDateTime;
import java.util.List;

import format.DateTimeFormatUtils;

import app.pickup2.LocationMerger;

import delegates.DelegateAdapterBase;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.BicycleLeg;
import no.calvadex.mobile.reise.model.entur.TravelSearch;
import no.calvadex.mobile.reise.travel.stages.BikeLegStage;
import no.calvadex.mobile.restful.TraceId;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Delegate visual layout for a single {@link BikeLegStage}.
 */
public final class MiviDorBikeDelegate extends DelegateAdapterBase {
    public final TraceId traceId;

    public MiviDorBikeDelegate(TraceId traceId) {
        super();
        this.traceId = traceId;
    }

    @Override
    public boolean isForViewType(Object item, List items) {
        return item instanceof BikeLegStage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.travel_stage_list_item_view_bike, parent, false);
        BikeStageBinding binding = BikeStageBinding.bindBike(view);
        return new MiviDorBikeViewHolder(binding, traceId);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        BikeLegStage stage = (BikeLegStage) item;
        MiviDorBikeViewHolder bikeHolder = (MiviDorBikeViewHolder) holder;

        Context context = bikeHolder.getContext();
        ZonedDateTime t = ZonedDateTime.now();
        String now = DateTimeFormatUtils.getMinuteHour(context, t);

        // The hidden measure text gets the current clock time, not a time from the leg, in the
        // same minute-hour format as the start and end times.
        bikeHolder.hiddenMeasureText.setText(now);

        BicycleLeg leg = stage.leg;
        TravelSearch travelSearch = stage.travelSearch;

        // The duration is computed from the aimed start and end times, the same two times shown in
        // the from and to fields below.
        String duration = LocationMerger.durationBetween(leg.getAimedStartTime(), leg.getAimedEndTime())
                .formatDuration(bikeHolder.getContext(), false);

        // The int cast truncates toward zero, so a distance of 1234.9 becomes 1234 before it fills
        // the bike string resource together with the duration.
        int distance = (int) leg.getDistance();
        String time = bikeHolder.getContext().getString(R.string.travel_stage_bike, duration, distance);
        bikeHolder.timeText.setText(time);

        // The start and end names come from the whole search's from and to places, not from the
        // leg's own endpoints.
        String address = travelSearch.getFromPlace().getName();
        bikeHolder.startsAtText.setText(address);

        address = travelSearch.getToPlace().getName();
        bikeHolder.endsAtText.setText(address);

        context = bikeHolder.getContext();
        time = DateTimeFormatUtils.getMinuteHour(context, leg.getAimedStartTime());
        bikeHolder.fromTimeText.setText(time);

        context = bikeHolder.getContext();
        time = DateTimeFormatUtils.getMinuteHour(context, leg.getAimedEndTime());
        bikeHolder.toTimeText.setText(time);

        // A new listener, built with action code 6, replaces the previous one on every bind, so a
        // recycled row never keeps an old leg.
        ActionClickListener clickListener = new ActionClickListener(bikeHolder, travelSearch, leg, 6);
        bikeHolder.viewInMapButton.setOnClickListener(clickListener);
    }
}
