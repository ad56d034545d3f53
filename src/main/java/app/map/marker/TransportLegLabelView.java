/*
 * Turns a TransportLeg into a coloured line badge. The text is the line's public code, the colours
 * come from LineColorResolver using the authority and the line's own colours, and a transport-mode
 * icon sits on the right. The background is filled, with a border only when highlighted. bindLeg
 * may run many times on one view, and extraPadding carries state between calls so the padding does
 * not drift.
 */
package app.map.marker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import app.transit.drawables.AuthorityConstants;
import app.transit.drawables.LineColors;

import app.util2.AppUtilsKt;

import common.InfoPageUiKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.Authority;
import no.calvadex.mobile.reise.model.entur.Line;
import no.calvadex.mobile.reise.model.entur.TransportLeg;

import ticket.LineColorResolver;

public final class TransportLegLabelView extends TextView {
    /**
     * Padding added by the previous bindLeg call, zero before the first. It is taken off before
     * the next call adds its own.
     */
    private int extraPadding;

    public TransportLegLabelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void bindLeg(TransportLeg transportLeg, boolean highlighted) {
        Intrinsics.checkNotNullParameter(transportLeg, "leg");
        Authority authority = transportLeg.getServiceJourney().getLine().getAuthority();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        List authorities = AuthorityConstants.AUTHORITIES;
        Line line = transportLeg.getServiceJourney().getLine();
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        int textColour = line.getTextColour(context2);
        Line line2 = transportLeg.getServiceJourney().getLine();
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        // The resolver yields the pair used below: textColor for the text and the icon tint,
        // lineColor for the background fill.
        LineColors lineColors = LineColorResolver.resolve(authority, context, textColour, line2.getColour(context3));
        setText(transportLeg.getServiceJourney().getLine().getPublicCode());
        int textColor = lineColors.textColor;
        setTextColor(textColor);
        int iconResourceId = AppUtilsKt.toTransportationType(transportLeg.getServiceJourney().getLine().getTransportMode()).getWhiteIconResource();
        setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResourceId, 0);
        // Index 2 is the right-hand drawable set just above. mutate gives this view its own
        // drawable state, so tinting it does not recolour the same icon elsewhere.
        getCompoundDrawables()[2].mutate().setTint(textColor);
        Context context4 = getContext();
        Intrinsics.checkNotNull(context4, "context");
        int borderWidth = InfoPageUiKt.resourceDimensionPx(R.dimen.map_marker_border_active, context4);
        int extra = highlighted ? borderWidth : 0;
        // When highlighted, padding exceeds the base by the border width on every side so the stroke
        // does not overlap the text.
        setPadding(getPaddingLeft() - extraPadding + extra, getPaddingTop() - extraPadding + extra, getPaddingRight() - extraPadding + extra, getPaddingBottom() - extraPadding + extra);
        // Example: with base padding 8 px and a 2 px border, a highlighted bind gives 8 - 0 + 2 =
        // 10 and stores 2. A later plain bind gives 10 - 2 + 0 = 8, so repeated binds never stack.
        extraPadding = extra;
        // A new drawable on every call, so a stroke from a highlighted bind does not survive a
        // plain rebind.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(lineColors.lineColor);
        if (highlighted) {
            gradientDrawable.setStroke(borderWidth, AppUtilsKt.getViewColor(this, R.color.listview_seperator_color));
        }
        setBackground(gradientDrawable);
    }
}
