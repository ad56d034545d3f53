/*
 * Static helpers for disruption text and input. They pick a situation's display text, choose a
 * language variant for the current locale, and tell a tap from a drag.
 */
package app.situation;

import android.content.Context;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import collections.CollectionUtils;
import common.InfoPageUiKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.type.TransportMode;
import no.calvadex.mobile.reise.model.entur.Multilingual;
import no.calvadex.mobile.reise.model.entur.Situation;
import app.text.StringUtils;
import app.ticket4.CollectionFactory;

public abstract class SituationIconDefaults {

    /**
     * Fixed-size list from Arrays.asList: elements can be replaced, but adding or removing throws.
     */
    public static final List transportModes = java.util.Arrays.asList(new TransportMode[]{
		TransportMode.bus,
		TransportMode.tram,
		TransportMode.metro,
		TransportMode.water,
		TransportMode.rail
	});

    /**
     * Returns null for an empty list and otherwise uses only the first situation. Summary,
     * description and detail are tried in that order.
     */
    public static final String situationText(List situations) {
        String summary;
        String multilingual;
        String str = null;
        if (situations.isEmpty()) {
            return null;
        }

        Situation situation = (Situation) CollectionUtils.first(situations);
        // Only the first summary entry decides whether a summary exists; the whole summary list is
        // then handed to findTextWithCorrectLanguage.
        if (!situation.getSummary().isEmpty()) {
            summary = ((Multilingual) CollectionUtils.first(situation.getSummary())).getValue();
        }
        else {
            summary = null;
        }
        if (summary != null && !StringUtils.isBlank(summary)) {
            multilingual = situation.findTextWithCorrectLanguage(situation.getSummary());
        }
        else {
            if (!situation.getDescription().isEmpty()) {
                str = ((Multilingual) CollectionUtils.first(situation.getDescription())).getValue();
            }
            // If the first description value is missing or blank, the detail list is used instead.
            if (str == null || StringUtils.isBlank(str)) {
                multilingual = situation.findTextWithCorrectLanguage(situation.getDetail());
            }
            else {
                multilingual = situation.findTextWithCorrectLanguage(situation.getDescription());
            }
        }
        return multilingual;
    }

    /**
     * Matches the exact Locale.toString() value, so "nb", "nn_NO" or a locale carrying a script or
     * variant suffix all give false.
     */
    public static final boolean isNordicLocale() {
        String locale = Locale.getDefault().toString();
        Intrinsics.checkNotNullExpressionValue(locale, "toString(...)");
        return Intrinsics.areEqual(locale, "nb_NO") || Intrinsics.areEqual(locale, "sv_SE") || Intrinsics.areEqual(locale, "da_DK");
    }

    /**
     * Returns "" for an empty list and never returns null. Language codes are compared exactly and
     * case-sensitively.
     */
    public static final String multilingualText(List values, boolean isNordicLocale) {
        if (values.isEmpty()) {
            return "";
        }

        // First matching or first
        if (!isNordicLocale) {
            no.calvadex.mobile.reise.model.reis3.Multilingual m = null;
            Iterator iterator = values.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else {
                    Object mm = iterator.next();
                    // Non-Nordic locales prefer the English text
                    if (Intrinsics.areEqual(((no.calvadex.mobile.reise.model.reis3.Multilingual) mm).getLang(), "EN")) {
                        m = (no.calvadex.mobile.reise.model.reis3.Multilingual) mm;
                        break;
                    }
                }
            }

            String value = m != null ? m.getValue() : null;
            if (value == null) {
                // Example: a non-Nordic locale with entries [NO:"a", SV:"b"] has no "EN" entry, so
                // the result is "a".
                value = ((no.calvadex.mobile.reise.model.reis3.Multilingual) CollectionUtils.first(values)).getValue();
            }
            return value != null ? value : "";
        }
        else {
            no.calvadex.mobile.reise.model.reis3.Multilingual m = null;
            Object mm;

            Iterator iterator = values.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    mm = null;
                    break;
                } else {
                    mm = iterator.next();
                    // Nordic order is "NO", then "EN", then the first entry.
                    if (Intrinsics.areEqual(((no.calvadex.mobile.reise.model.reis3.Multilingual) mm).getLang(), "NO")) {
                        break;
                    }
                }
            }

            m = (no.calvadex.mobile.reise.model.reis3.Multilingual) mm;
            String value = m != null ? m.getValue() : null;
            if (value != null) {
                return value;
            }
            else {
                // Example: entries [EN:"x", NO:null] find NO, but its value is null, so the search
                // continues and yields "x".
                Iterator iterator2 = values.iterator();
                while (true) {
                    if (!iterator2.hasNext()) {
                        mm = null;
                        break;
                    } else {
                        mm = iterator2.next();
                        if (Intrinsics.areEqual(((no.calvadex.mobile.reise.model.reis3.Multilingual) mm).getLang(), "EN")) {
                            break;
                        }
                    }
                }

                m = (no.calvadex.mobile.reise.model.reis3.Multilingual) mm;
                value = m != null ? m.getValue() : null;
                if (value == null) {
                    value = ((no.calvadex.mobile.reise.model.reis3.Multilingual) CollectionUtils.first(values)).getValue();
                }
                return value != null ? value : "";
            }
        }
    }

    /**
     * Treats the movement from (x1, y1) to (x2, y2) as a tap only when both offsets are strictly
     * below the threshold from InfoPageUiKt.dpToPx(5, context).
     */
    public static final boolean isTap(View view, float x1, float y1, float x2, float y2) {
        Intrinsics.checkNotNullParameter(view, "v");
        float deltaX = Math.abs(x1 - x2);
        float deltaY = Math.abs(y1 - y2);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        float dpToPx = InfoPageUiKt.dpToPx(5, context);
        // If that threshold is 10, a movement of (9, 3) is a tap, while (10, 0) is not.
        return dpToPx > deltaX && dpToPx > deltaY;
    }
}
