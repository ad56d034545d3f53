/*
 * Renders stops that a leg passes through as rows in the travel stage list. createViewHolder
 * inflates the intermediate row layout and wraps its binding in a holder. isForViewType accepts
 * only IntermediateStage items, and bindViewHolder copies the stage's call into that holder.
 * Binding reads the quay name, aimed arrival, boarding and alighting flags and tariff zone. It
 * then sets texts, line colours, visibility and the row's content description, writing each of
 * those views on every path.
 */
package mividor.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.ZonedDateTime;
import java.util.List;

import adapter.DelegateAdapter;
import app.ui.binding.MiviDorBinding;
import app.transit.drawables.LineColors;
import datetime.DateTimeFormatUtils;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.EstimatedCall;
import no.calvadex.mobile.reise.model.entur.Quay;
import no.calvadex.mobile.reise.travel.stages.IntermediateStage;
import app.util2.AppUtilsKt;

public final class IntermediateStageAdapter extends DelegateAdapter {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent) {
        return new MiviDorIntermediateViewHolder(MiviDorBinding.bindIntermediate(LayoutInflater.from(parent.getContext()).inflate(
            R.layout.travel_stage_list_item_view_intermediate, parent, false
        )));
    }

    @Override
    public final boolean isForViewType(Object item, List items) {
        return item instanceof IntermediateStage;
    }

    @Override
    public final void bindViewHolder(
        Object item, RecyclerView.ViewHolder viewHolder, List payloads
    ) {
        // Both casts depend on isForViewType having accepted the item and on createViewHolder
        // having built the holder; any other pairing throws ClassCastException.
        IntermediateStage intermediate = (IntermediateStage) item;
        MiviDorIntermediateViewHolder viewHolder1 = (MiviDorIntermediateViewHolder) viewHolder;
        EstimatedCall call = intermediate.call;
        var estimatedCall = intermediate.call;

        // A missing quay or quay name becomes an empty string, so the stop text and the content
        // description never contain the literal word null.
        Quay quay = estimatedCall.getQuay();
        String sub = (quay != null ? quay.getName() : null);
        if (sub == null) {
            sub = "";
        }

        var context =  ((Context) viewHolder1.contextLazy.getValue());
        // The shown time is the aimed arrival, formatted with the holder's lazily resolved
        // context.
        var minuteHour = DateTimeFormatUtils.getMinuteHour(context, estimatedCall.getAimedArrivalTime());

        // A note is chosen only when exactly one flag is set. Alighting true with boarding false
        // gives alighting_only, and the reverse gives boarding_only. Both true or both false give
        // null, which later hides the detail line.
        var alightingOnly = call.getForAlighting() && !call.getForBoarding();
        var boardingOnly = call.getForBoarding() && !call.getForAlighting();

        Integer details = alightingOnly
            ? Integer.valueOf(R.string.alighting_only)
            : boardingOnly
            ? Integer.valueOf(R.string.boarding_only)
            : null;

        var stageDetail = details != null
            ? ((Context) viewHolder1.contextLazy.getValue()).getString(details) : null;

        var quay2 = estimatedCall.getQuay();
        var tariffZone = quay2 != null ? quay2.getRuterTariffZone() : null;
        // The hidden measuring view gets the current time in the same minute-hour format as the
        // visible arrival time, whatever the stop's own time is.
        String currentMinute = DateTimeFormatUtils.getMinuteHour((Context) viewHolder1.contextLazy.getValue(), ZonedDateTime.now());

        viewHolder1.hiddenMeasureText.setText(currentMinute);
        TextView fromTime = viewHolder1.fromTime;
        fromTime.setText(minuteHour);

        View itemView = viewHolder1.itemView;
        // textColorPrimary is resolved from the row's theme with references followed, and its data
        // is applied on every bind.
        TypedValue typedValue = new TypedValue();
        itemView.getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
        fromTime.setTextColor(typedValue.data);

        LineColors lineColors = intermediate.lineColors;
        // All four track views take the single line colour held by the stage.
        AppUtilsKt.setViewBackground(viewHolder1.topLine, lineColors.lineColor);
        AppUtilsKt.setViewBackground(viewHolder1.middleLine, lineColors.lineColor);
        AppUtilsKt.setViewBackground(viewHolder1.bottomLine, lineColors.lineColor);
        AppUtilsKt.setViewBackground(viewHolder1.stageLegIndicator, lineColors.lineColor);
        viewHolder1.stageStartsAt.setText(sub);
        TextView tariffZoneView = viewHolder1.tariffZone;
        if (tariffZone != null) {
            String tariffZoneText = ((Context) viewHolder1.contextLazy.getValue()).getString(R.string.tariff_zone, tariffZone);
            tariffZoneView.setText(tariffZoneText);
            tariffZoneView.setVisibility(View.VISIBLE);
            // With a zone, the time and stop are joined by two spaces and the zone text is
            // appended, so "12:05" and "Torget" give "12:05  Torget" plus the zone text. Without a
            // zone the description is "12:05 Torget".
            itemView.setContentDescription((minuteHour + "  " + sub) + " " + tariffZoneText);
        } else {
            // Text is cleared as well as hidden so a recycled row cannot show an
            // earlier stop's zone.
            tariffZoneView.setText((CharSequence) null);
            tariffZoneView.setVisibility(View.GONE);
            itemView.setContentDescription(minuteHour + " " + sub);
        }

        // A null detail sets empty text before the view is hidden.
        TextView stageDetails = viewHolder1.stageDetails;
        stageDetails.setText(stageDetail);
        byte visibility;
        // The detail line takes no space when there is no boarding or alighting note.
        if (stageDetail != null) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        stageDetails.setVisibility(visibility);
    }
}
