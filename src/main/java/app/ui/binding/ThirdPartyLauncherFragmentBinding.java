/*
 * Holds the launcher screen's views once other code has found them. It does no lookup, implements
 * no ViewBinding and exposes no root, so the code that builds it owns the view tree.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import no.calvadex.mobile.view.SameHeightLinearLayout;
import no.calvadex.mobile.view.module.ClickableRow;

/** The launcher screen's views (third_party_launcher_fragment), in ThirdPartyLauncherBinder's order. */
public final class ThirdPartyLauncherFragmentBinding {
    public final LinearLayout content;
    public final TextView fromName;
    public final TextView fromArea;
    public final SameHeightLinearLayout actionsContainer;
    public final ClickableRow secondaryButton;
    public final TextView time;
    public final TextView toName;
    public final TextView toArea;

    /**
     * Each view is stored as given with no null check, so a view the caller could not find stays
     * null in its field.
     */
    public ThirdPartyLauncherFragmentBinding(LinearLayout content, TextView fromName, TextView fromArea, SameHeightLinearLayout actionsContainer,
            ClickableRow secondaryButton, TextView time, TextView toName, TextView toArea) {
        this.content = content;
        this.fromName = fromName;
        this.fromArea = fromArea;
        this.actionsContainer = actionsContainer;
        this.secondaryButton = secondaryButton;
        this.time = time;
        this.toName = toName;
        this.toArea = toArea;
    }
}
