/*
 * Decides how a quay's platform is shown using two text views, a text label and a circle. It sets
 * their text and visibility and reports whether anything is visible. A null public code is treated
 * as the empty string.
 */
package app.situation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.model.entur.Quay;
import kotlin.text.StringsKt;

public final class PlatformUtils {

    /**
     * Returns false only when both views end up hidden. quay must not be null, because its public
     * code is read before any check.
     */
    public static boolean updatePlatformLabel(Quay quay, boolean isTransport, TextView platformTextView, TextView circleTextView)
    {
        Intrinsics.checkNotNullParameter(platformTextView, "platformTextView");
        Intrinsics.checkNotNullParameter(circleTextView, "circleTextView");
        String code = quay.getPublicCode();
        if (code == null) {
            code = "";
        }
        Context context = platformTextView.getContext();

        String description = quay.getDescription();
        if (description != null) {
            StringsKt.isBlank(description);
        }

        Collection tariffZones = quay.getTariffZones();
        if (tariffZones != null && !tariffZones.isEmpty()) {
            quay.getRuterTariffZone();
        }

        boolean showLabels = true;

        // Quays flagged for the yellow puck always show the placeholder label with the code in the
        // circle, whatever that code is.
        if (quay.shouldBeShownWithYellowPuck()) {
            platformTextView.setText(context.getString(R.string.empty_platform_text));
            platformTextView.setVisibility(View.VISIBLE);
            circleTextView.setText(code);
            circleTextView.setVisibility(View.VISIBLE);
        }
        else {
            boolean onlyAlphabetic = false;
            String publicCode = quay.getPublicCode();
            if (publicCode == null) {
                publicCode = "";
            }
            // A code counts as alphabetic only if it is non-empty and every character passes
            // Character.isLetter: "A" and "Å" qualify, but "12", "12A" and "" do not.
            if (publicCode.length() > 0) {
                onlyAlphabetic = true;
                for (int i = 0; i < publicCode.length(); i++) {
                    if (!Character.isLetter(publicCode.charAt(i))) {
                        onlyAlphabetic = false;
                        break;
                    }
                }
            }

            if (onlyAlphabetic) {
                platformTextView.setText(context.getString(R.string.empty_platform_text));
                platformTextView.setVisibility(View.VISIBLE);
                circleTextView.setText(code);
                circleTextView.setVisibility(View.VISIBLE);
            }
            else if (quay.isRailOrMetro()) {
                platformTextView.setText(context.getString(R.string.track, code));
                platformTextView.setVisibility(View.VISIBLE);
                circleTextView.setVisibility(View.GONE);
            }
            else if (isTransport) {
                platformTextView.setText(context.getString(R.string.platform, code));
                platformTextView.setVisibility(View.VISIBLE);
                circleTextView.setVisibility(View.GONE);
            }
            else {
                // Neither alphabetic nor transport station -> Display nothing
                showLabels = false;
                platformTextView.setVisibility(View.GONE);
                circleTextView.setVisibility(View.GONE);
            }
        }
        return showLabels;
    }
}
