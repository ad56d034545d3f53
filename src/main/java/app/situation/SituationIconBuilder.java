package app.situation;

import android.content.Context;
import android.widget.LinearLayout;

import app.map.marker.MarkerView;

public final class SituationIconBuilder extends LinearLayout {

    public final MarkerView indicator;

    /** The same marker view, under the name the search buttons use for the icon row. */
    public final MarkerView iconRow;

    /** The same marker view, under the name the stop list's rows use. */
    public final MarkerView iconView;

    public SituationIconBuilder(Context context) {
        super(context, null, 0);

        // The first constructor argument is passed as 1 here, and the same view is exposed as
        // indicator.
        MarkerView marker = new MarkerView(1, context);
        addView(marker);
        indicator = marker;
        iconRow = marker;
        iconView = marker;
    }

    /** Sets the indicator's icons; when bit 2 of {@code shouldClear} is set, the second value is reset to 0. */
    public static void moveIndicator(SituationIconBuilder builder, int icon, int svg, int shouldClear) {
        if ((shouldClear & 2) != 0) {
            svg = 0;
        }
        MarkerView indicator = builder.indicator;
        // The last two icon slots are always passed as 0.
        indicator.setIcons(icon, svg, 0, 0);
    }

    /** Sets the indicator's icons (the line badges' name for moveIndicator). */
    public static void addIcons(SituationIconBuilder builder, int icon, int svg, int shouldClear) {
        moveIndicator(builder, icon, svg, shouldClear);
    }
}
