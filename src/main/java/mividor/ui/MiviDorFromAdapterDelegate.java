/*
 * Binds departure rows, which are FromCallStage items, in a RecyclerView list. createViewHolder
 * inflates travel_stage_list_item_view_from into a MiviDorFromViewHolder. bindViewHolder reads the
 * stage's estimated call and its quay, which may be null. It tints the indicator, the lines and
 * the line icon with the stage's line colors, then writes the aimed and expected departure times,
 * the quay name, description, platform label, tariff zone and headsign. Last, it shows the
 * situation and notice panels only when their lists are non-empty, each with a bordered header and
 * a click listener that carries the list.
 */
package mividor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.travel.ClickAdapter;
import app.transit.drawables.LineColors;
import app.transit.drawables.ThreeSidedBorderDrawable;

import java.time.ZonedDateTime;
import java.util.List;

import app.situation.PlatformUtils;
import app.situation.SituationIconDefaults;

import datetime.DateTimeFormatUtils;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.ClickActionListener;
import no.calvadex.mobile.reise.model.entur.EstimatedCall;
import no.calvadex.mobile.reise.model.entur.Notice;
import no.calvadex.mobile.reise.model.entur.Quay;
import no.calvadex.mobile.reise.model.entur.ServiceJourney;
import no.calvadex.mobile.reise.model.entur.TransportationType;
import no.calvadex.mobile.reise.travel.stages.FromCallStage;
import no.calvadex.mobile.restful.TraceId;

import app.text.StringUtils;

import collections.CollectionUtils;

import app.ui.binding.MiviDorFromBinding;

import app.ticket4.TimeTextUtils;

import app.util2.AppUtilsKt;

import common.InfoPageUiKt;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DelegateAdapter;

/**
 * MiviDorFrom adapter delegate.
 */
public final class MiviDorFromAdapterDelegate extends DelegateAdapter {
    /**
     * Passed to each MiviDorFromViewHolder that createViewHolder builds.
     */
    public final TraceId traceId;

    public MiviDorFromAdapterDelegate(TraceId traceId) {
        super();
        this.traceId = traceId;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent) {
        MiviDorFromBinding binding = MiviDorFromBinding.bind(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.travel_stage_list_item_view_from, parent, false));
        return new MiviDorFromViewHolder(binding, traceId);
    }

    @Override
    public final boolean isForViewType(Object item, List items) {
        return item instanceof FromCallStage;
    }

    @Override
    public final void bindViewHolder(Object item, RecyclerView.ViewHolder viewHolder, List payloads) {
        FromCallStage viewItem = (FromCallStage) item;
        MiviDorFromViewHolder holder = (MiviDorFromViewHolder) viewHolder;
        // The call comes from the stage itself, and both departure times and the front text are
        // read from it.
        EstimatedCall endCall = viewItem.call;
        // getQuay may return null. Every later use of currentStage checks for null, and a null
        // quay leaves the name null and clears the platform and tariff texts.
        Quay currentStage = endCall.getQuay();

        Context context = holder.getContext();
        ZonedDateTime now = ZonedDateTime.now();
        // The hidden text gets the current time in the same format family as the departure times.
        holder.hiddenMeasureText.setText(DateTimeFormatUtils.getMinuteHour(context, now));

        LineColors lineColors = viewItem.lineColors;
        // The start indicator, line and bottomLine all take lineColor, and the line icon
        // background below uses it too.
        AppUtilsKt.setBackgroundTint(holder.stageStartIndicator, lineColors.lineColor);
        int lineColor = lineColors.lineColor;
        AppUtilsKt.setBackgroundTint(holder.line, lineColor);
        AppUtilsKt.setBackgroundTint(holder.bottomLine, lineColor);
        // Both time views and both departure times go to TimeTextUtils, which decides what each
        // view shows.
        TimeTextUtils.setAimedExpectedTime(
                holder.getContext(),
                holder.fromTime,
                holder.fromTimeExpected,
                endCall.getAimedDepartureTime(),
                endCall.getExpectedDepartureTime()
        );

        holder.stageStartsAt.setText(currentStage != null ? currentStage.getName() : null);
        String description = currentStage != null ? currentStage.getDescription() : null;
        // A null description is turned into "" so that the length test below treats null and empty
        // the same way.
        if (description == null) {
            description = "";
        }
        // A non-empty description is shown under the quay name. An empty one hides the line.
        if (description.length() > 0) {
            TextView stageStartsAtAlias = holder.stageStartsAtAlias;
            stageStartsAtAlias.setText(description);
            stageStartsAtAlias.setVisibility(View.VISIBLE);
        } else {
            holder.stageStartsAtAlias.setVisibility(View.GONE);
        }

        TextView platformOrTrackText = holder.platformOrTrackText;
        if (currentStage != null) {
            String publicCode = currentStage.getPublicCode();
            // A null public code counts as absent without calling isBlank. A non-null code counts
            // only if isBlank rejects it.
            boolean hasPublicCode = publicCode != null ? !StringUtils.isBlank(publicCode) : false;
            // updatePlatformLabel fills the label views, and its boolean result alone decides
            // whether platformOrTrackText is visible.
            platformOrTrackText.setVisibility(PlatformUtils.updatePlatformLabel(
                    currentStage, hasPublicCode, platformOrTrackText, holder.platformCircleText)
                    ? View.VISIBLE : View.GONE);
        } else {
            platformOrTrackText.setVisibility(View.GONE);
        }
        if (currentStage != null) {
            String ruterTariffZone = currentStage.getRuterTariffZone();
            // With no tariff zone the text is cleared, so a recycled view does not show the
            // value from an earlier item.
            if (ruterTariffZone != null) {
                TextView tariffZone = holder.tariffZone;
                // The zone value is put into the tariff_zone string, formatted with the text
                // view's own context.
                tariffZone.setText(tariffZone.getContext().getString(R.string.tariff_zone, ruterTariffZone));
            } else {
                holder.tariffZone.setText("");
            }
        } else {
            // A missing quay also clears the tariff text, for the same reason as a missing zone.
            holder.tariffZone.setText("");
        }

        ServiceJourney serviceJourney = viewItem.serviceJourney;
        // The line's transport mode is mapped to a TransportationType, which supplies both the
        // white icon and the name resource used for the content description.
        TransportationType transportationType =
                AppUtilsKt.toTransportationType(serviceJourney.getLine().getTransportMode());
        ImageView lineIcon = holder.lineIcon;
        lineIcon.setImageResource(transportationType.getWhiteIconResource());
        // The icon is drawn on lineColor and tinted with the stage's textColor, the same pairing
        // as the line colors above.
        lineIcon.setBackgroundColor(lineColor);
        AppUtilsKt.setImageTint(lineIcon, lineColors.textColor);
        lineIcon.setContentDescription(lineIcon.getContext().getString(transportationType.getTransportName()));
        // The travel_stage_head_sign string gets the line's public code first and the call's front
        // text second.
        Object[] headSignArgs = new Object[2];
        Context headSignContext = holder.getContext();
        headSignArgs[0] = serviceJourney.getLine().getPublicCode();
        headSignArgs[1] = endCall.getFrontText();
        holder.headSign.setText(headSignContext.getString(R.string.travel_stage_head_sign, headSignArgs));

        List situations = viewItem.situations;
        List notices = viewItem.notices;
        Group situationGroup = holder.situationGroup;
        // The panel shows only for a non-empty situations list.
        if (!situations.isEmpty()) {
            situationGroup.setVisibility(View.VISIBLE);
            TextView situationHeader = holder.situationHeader;
            Context ctx = situationHeader.getContext();
            String situationText;
            // A single situation uses the text from situationText, or "" when that returns null.
            // For more than one, the multiple_situations string takes the count and the same
            // helper's text: three situations pass 3.
            if (situations.size() == 1) {
                situationText = SituationIconDefaults.situationText(situations);
                if (situationText == null) {
                    situationText = "";
                }
            } else if (situations.size() > 1) {
                situationText = ctx.getString(R.string.multiple_situations, Integer.valueOf(situations.size()),
                        SituationIconDefaults.situationText(situations));
            } else {
                situationText = "";
            }
            situationHeader.setText(situationText);

            // The header border always has a top and a right edge, each divider_height thick in
            // black_12_solid.
            ThreeSidedBorderDrawable border = new ThreeSidedBorderDrawable();
            int topWidth = InfoPageUiKt.dimensionPixelSize(R.dimen.divider_height, situationHeader.getContext());
            int topColor = AppUtilsKt.colorInt(situationHeader, R.color.black_12_solid);
            border.topInset = topWidth;
            border.topColor = topColor;
            int rightWidth = InfoPageUiKt.dimensionPixelSize(R.dimen.divider_height, situationHeader.getContext());
            int rightColor = AppUtilsKt.colorInt(situationHeader, R.color.black_12_solid);
            border.rightInset = rightWidth;
            border.rightColor = rightColor;
            // The bottom edge is added only when there are no notices; when notices exist, the
            // notice panel is shown as well.
            if (notices.isEmpty()) {
                int bottomWidth = InfoPageUiKt.dimensionPixelSize(R.dimen.divider_height, situationHeader.getContext());
                int bottomColor = AppUtilsKt.colorInt(situationHeader, R.color.black_12_solid);
                border.bottomInset = bottomWidth;
                border.bottomColor = bottomColor;
            }
            situationHeader.setBackground(border);

            // ClickAdapter receives the code 1, the holder and the whole situations list.
            holder.situationArea.setOnClickListener(new ClickAdapter(1, holder, situations));
        } else {
            // Hiding the group here keeps a recycled row from showing the situation panel of an
            // earlier stage.
            situationGroup.setVisibility(View.GONE);
        }

        Group noticeGroup = holder.noticeGroup;
        if (!notices.isEmpty()) {
            noticeGroup.setVisibility(View.VISIBLE);
            ImageView noticeView = holder.noticeIcon;
            // The icon and its background are fixed resources, set on every bind.
            noticeView.setImageResource(R.drawable.ic_notice);
            noticeView.setBackgroundResource(R.color.fixed_black_87);

            TextView noticeHeader = holder.noticeHeader;
            Context ctx = noticeHeader.getContext();
            String noticeText = "";
            // A single notice shows its own text. For several, the multiple_situations string
            // takes the count and the first notice's text: two notices give count 2 and the text
            // of notices.get(0).
            if (notices.size() == 1) {
                noticeText = ((Notice) CollectionUtils.first(notices)).getText();
            } else if (notices.size() > 1) {
                noticeText = ctx.getString(R.string.multiple_situations, Integer.valueOf(notices.size()),
                        ((Notice) notices.get(0)).getText());
            }
            noticeHeader.setText(noticeText);

            // Unlike the situation header, the notice header always gets all three edges.
            ThreeSidedBorderDrawable border = new ThreeSidedBorderDrawable();
            int topWidth = InfoPageUiKt.dimensionPixelSize(R.dimen.divider_height, noticeHeader.getContext());
            int topColor = AppUtilsKt.colorInt(noticeHeader, R.color.black_12_solid);
            border.topInset = topWidth;
            border.topColor = topColor;
            int rightWidth = InfoPageUiKt.dimensionPixelSize(R.dimen.divider_height, noticeHeader.getContext());
            int rightColor = AppUtilsKt.colorInt(noticeHeader, R.color.black_12_solid);
            border.rightInset = rightWidth;
            border.rightColor = rightColor;
            int bottomWidth = InfoPageUiKt.dimensionPixelSize(R.dimen.divider_height, noticeHeader.getContext());
            int bottomColor = AppUtilsKt.colorInt(noticeHeader, R.color.black_12_solid);
            border.bottomInset = bottomWidth;
            border.bottomColor = bottomColor;
            noticeHeader.setBackground(border);

            // ClickActionListener receives the notices together with the journey and the call, and
            // the code 3.
            holder.noticeArea.setOnClickListener(new ClickActionListener(holder, notices, serviceJourney, endCall, 3));
        } else {
            noticeGroup.setVisibility(View.GONE);
        }
    }
}
