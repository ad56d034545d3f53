/*
 * Renders the stop where a leg ends as a list row. createViewHolder inflates the destination
 * layout and binds it into a ToStageViewHolder, and isForViewType accepts only ToCallStage items.
 * bindViewHolder reads the stage's quay and arrival times and sets time texts, line colours and
 * the stop name. It also sets an optional description, a platform label and an optional tariff
 * zone. When the quay is null, each quay-dependent view is hidden, apart from the stop name, which
 * gets null text.
 */
package mividor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.ZonedDateTime;
import java.util.List;

import adapter.DelegateAdapter;
import app.ui.binding.MiviDorBinding;
import datetime.DateTimeFormatUtils;
import app.ticket4.TimeTextUtils;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.Quay;
import no.calvadex.mobile.reise.travel.stages.ToCallStage;
import app.situation.PlatformUtils;
import app.util2.AppUtilsKt;

public final class ToStageAdapter extends DelegateAdapter {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent) {
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.travel_stage_list_item_view_to,
            parent,
            false
        );

        MiviDorBinding binding = MiviDorBinding.bindTo(viewRoot);

        return new ToStageViewHolder(binding);
    }

    @Override
    public final boolean isForViewType(Object item, List items) {
        return item instanceof ToCallStage;
    }

    @Override
    public final void bindViewHolder(Object item, RecyclerView.ViewHolder vh, List payloads) {
        ToCallStage stage = (ToCallStage) item;
        ToStageViewHolder viewHolder = (ToStageViewHolder) vh;


        var estimatedCall = stage.call;

        Quay quay = estimatedCall.getQuay();
        var context = (Context) viewHolder.contextLazy.getValue();
        var now = ZonedDateTime.now();
        var time = DateTimeFormatUtils.getMinuteHour(context, now);
        // The hidden measuring view gets the current time, not the arrival, in the same
        // minute-hour format used for times.
        viewHolder.hiddenMeasureText.setText(time);

        var context2 = (Context) viewHolder.contextLazy.getValue();
        // Both the aimed and the expected arrival are passed so TimeTextUtils can fill
        // fromTimeText and expectedTimeText from the pair.
        TimeTextUtils.setAimedExpectedTime(
            context2,
            viewHolder.fromTimeText,
            viewHolder.expectedTimeText,
            estimatedCall.getAimedArrivalTime(),
            estimatedCall.getExpectedArrivalTime()
        );

        var line = viewHolder.line;
        var colors = stage.lineColors;
        int lineColor = colors.lineColor;
        // The line and the end indicator are both painted with the stage's single line colour.
        AppUtilsKt.setViewBackground(line, lineColor);

        var stageEndIndicator = viewHolder.stageEndIndicator;
        var color = stage.lineColors.lineColor;
        AppUtilsKt.setViewBackground(stageEndIndicator, color);

        var name = quay != null ? quay.getName() : null;
        viewHolder.stageEndsAtText.setText(name);

        var quayDescription = quay != null ? quay.getDescription() : null;
        // A null description counts as empty, so a quay without one hides the sub text instead of
        // showing anything.
        if (quayDescription == null) {
            quayDescription = "";
        }

        var descriptionLength = quayDescription.length();
        var stageEndsAtSubText = viewHolder.stageEndsAtSubText;

        // The sub text is shown only for a description of length one or more; an empty one only
        // hides the view.
        if (descriptionLength > 0) {
            stageEndsAtSubText.setText(quayDescription);
            stageEndsAtSubText.setVisibility(View.VISIBLE);
        } else {
            stageEndsAtSubText.setVisibility(View.GONE);
        }

        var platformOrTrackText = viewHolder.platformOrTrackText;
        if (quay != null) {
            // updatePlatformLabel fills the platform views, and its boolean result alone decides
            // whether platformOrTrackText is visible.
            platformOrTrackText.setVisibility(
                PlatformUtils.updatePlatformLabel(quay, false, platformOrTrackText, viewHolder.platformCircleText)
                    ? View.VISIBLE
                    : View.GONE
            );

        } else {
            platformOrTrackText.setVisibility(View.GONE);
        }

        String tariffZone = quay != null ? quay.getRuterTariffZone() : null;
        var stageEndsAtText = viewHolder.tariffZoneText;

        // With a zone, the label comes from the tariff_zone string resource. Without one, the text
        // is cleared as well as hidden so no earlier stop's zone remains.
        if (tariffZone != null) {
            var tariffZoneText = ((Context) viewHolder.contextLazy.getValue()).getString(R.string.tariff_zone, tariffZone);
            stageEndsAtText.setText(tariffZoneText);
            stageEndsAtText.setVisibility(View.VISIBLE);
        } else {
            stageEndsAtText.setText("");
            stageEndsAtText.setVisibility(View.GONE);
        }
    }
}
