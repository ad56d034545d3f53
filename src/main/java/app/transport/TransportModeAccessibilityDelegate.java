/*
 * Accessibility delegate for one transport mode toggle. It labels the click action for screen
 * readers as deactivate when the entry's checkable view is checked and as activate when it is not.
 * The entry's value must be a TransportModeCheckableView, or the cast fails.
 */
package app.transport;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.travel.common.filter.TransportModeCheckableView;

import kotlin.jvm.internal.Intrinsics;

public final class TransportModeAccessibilityDelegate extends View.AccessibilityDelegate {
    public final Map.Entry entry;
    public final TravelFilterFragment owner;

    public TransportModeAccessibilityDelegate(Map.Entry entry, TravelFilterFragment travelFilterFragment) {
        this.entry = entry;
        this.owner = travelFilterFragment;
    }

    @Override // android.view.View.AccessibilityDelegate
    public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
        String actionLabel;
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(info, "info");
        // The default node info is filled first, and the labelled click action is added on top of
        // it.
        super.onInitializeAccessibilityNodeInfo(v, info);
        if (((TransportModeCheckableView) this.entry.getValue()).checked) {
            Context context = this.owner.getContext();
            // When the fragment has no context, getContext returns null and the action gets a null
            // label.
            actionLabel = context != null ? context.getString(R.string.deactivate) : null;
        } else {
            Context context2 = this.owner.getContext();
            actionLabel = context2 != null ? context2.getString(R.string.activate) : null;
        }
        String readerHost = actionLabel;
        // Reusing the standard click action id gives the ordinary click a custom spoken label
        // rather than defining a new custom action.
        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(), readerHost));
    }
}
