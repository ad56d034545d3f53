/*
 * Shows one transit line as a compact badge: a coloured background, the transport mode icon, the
 * line's public code and, when the leg carries situations or notices, an indicator bitmap. The
 * constructor inflates the layout and binds its five child views, failing fast if any is absent;
 * setMiviDor then fills them from a TransportLeg. The line's authority, text colour and background
 * colour are resolved together into one text colour and one line colour.
 */
package ui.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.transit.drawables.AuthorityConstants;
import app.transit.drawables.LineColors;
import app.ui.binding.PlaceItemBinding;
import app.util2.AppUtilsKt;

import common.Checks;

import common.InfoPageUiKt;

import java.util.List;

import app.situation.SituationIconBuilder;
import situation.SituationIconDefaults;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.Authority;
import no.calvadex.mobile.reise.model.entur.Line;
import no.calvadex.mobile.reise.model.entur.TransportLeg;
import no.calvadex.mobile.reise.ui.view.NullableImageView;

import ticket.LineColorResolver;

public final class LineWidget extends ConstraintLayout {

    /**
     * Holds the inflated child views. It is assigned only when every required view is found;
     * otherwise the constructor throws.
     */
    public final PlaceItemBinding binding;

    public LineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.line_widget, this);

        // viewId always names the view about to be looked up, so when a lookup fails it still
        // holds the missing view's ID for the error message.
        int viewId = R.id.background_view;
        View backgroundView = Checks.findChildViewById(this, R.id.background_view);
        if (backgroundView != null) {
            viewId = R.id.deviation;
            NullableImageView deviation = (NullableImageView) Checks.findChildViewById(this, R.id.deviation);
            if (deviation != null) {
                viewId = R.id.line_icon;
                ImageView lineIcon = (ImageView) Checks.findChildViewById(this, R.id.line_icon);
                if (lineIcon != null) {
                    viewId = R.id.line_number;
                    TextView lineNumber = (TextView) Checks.findChildViewById(this, R.id.line_number);
                    if (lineNumber != null) {
                        viewId = R.id.space;
                        Space space = (Space) Checks.findChildViewById(this, R.id.space);
                        if (space != null) {
                            binding = new PlaceItemBinding(this, backgroundView, deviation, lineIcon, lineNumber, space);

                            Context context2 = getContext();
                            Checks.checkExpressionValueIsNotNull(context2, "context");
                            // The minimum height is the travel stage height dimension converted to
                            // pixels.
                            setMinimumHeight(InfoPageUiKt.resourceDimensionPx(R.dimen.travel_stage_height, context2));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without the line_number
        // view reports that view's resource name.
        String nameFromId = getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: "+ nameFromId);
    }

    public final void setMiviDor(TransportLeg leg) {
        Checks.checkNotNullParameter(leg, "leg");
        // The leg's service journey and line are used without checks, so both must be present.
        Line line = leg.getServiceJourney().getLine();
        List<Authority> authorities = AuthorityConstants.AUTHORITIES;

        Authority authority = line.getAuthority();
        Context context = getContext();
        Checks.checkNotNullExpressionValue(context, "getContext(...)");
        Context context3 = getContext();
        Checks.checkNotNullExpressionValue(context3, "getContext(...)");
        int lineColorFromAttr = line.getTextColour(context3);
        Context context4 = getContext();
        Checks.checkNotNullExpressionValue(context4, "getContext(...)");
        // The resolver combines the authority with the line's text colour and background colour,
        // both read against the widget's context, into the text and line colours used below.
        LineColors lineColors = LineColorResolver.resolve(authority, context, lineColorFromAttr, line.getColour(context4));

        PlaceItemBinding itemBinding = binding;
        itemBinding.placeName.setText(leg.getServiceJourney().getLine().getPublicCode());
        TextView lineNumber = itemBinding.placeName;
        Checks.checkNotNullExpressionValue(lineNumber, "lineNumber");
        int textColor = lineColors.textColor;

        lineNumber.setTextColor(textColor);
        ImageView lineIcon = (ImageView) itemBinding.actionImage;
        // The white icon for the line's transport mode is tinted below with the text colour, so it
        // matches the line number.
        lineIcon.setImageResource(AppUtilsKt.toTransportationType(leg.getServiceJourney().getLine().getTransportMode()).getWhiteIconResource());
        Checks.checkNotNullExpressionValue(lineIcon, "lineIcon");
        AppUtilsKt.tintImage(lineIcon, textColor);
        int lineColor = lineColors.lineColor;
        // The line colour fills this view's background, giving the badge its colour.
        itemBinding.placeSecondaryText.setBackgroundColor(lineColor);

        boolean hasSituations = leg.hasSituations();
        boolean hasNotices = leg.hasNotices();
        NullableImageView transportTypesIcon = (NullableImageView) itemBinding.transportTypesIcon;
        // With neither situations nor notices, the indicator is hidden and no bitmap is built.
        if (!hasSituations && !hasNotices) {
            transportTypesIcon.setVisibility(View.GONE);
            return;
        }
        Context context5 = getContext();
        Checks.checkNotNullExpressionValue(context5, "getContext(...)");
        List defaults = SituationIconDefaults.DEFAULTS;
        SituationIconBuilder iconBuilder = new SituationIconBuilder(context5);
        // the last argument marks which optional arguments keep their default values
        if (hasSituations && hasNotices) {
            // When both kinds are present, both drawables go into one builder with mask 12. A
            // single kind passes 0 as the second drawable, with mask 14.
            SituationIconBuilder.addIcons(iconBuilder, R.drawable.ic_situation_icon, R.drawable.ic_remark_icon_android, 12);
        } else if (hasSituations) {
            SituationIconBuilder.addIcons(iconBuilder, R.drawable.ic_situation_icon, 0, 14);
        } else {
            SituationIconBuilder.addIcons(iconBuilder, R.drawable.ic_remark_icon_android, 0, 14);
        }
        // The builder is itself a view, so it is rendered to a bitmap to be shown in the image
        // view.
        transportTypesIcon.setImageBitmap(AppUtilsKt.viewToBitmap(iconBuilder));
        // Shown once the indicator bitmap is set.
        transportTypesIcon.setVisibility(View.VISIBLE);
    }
}
