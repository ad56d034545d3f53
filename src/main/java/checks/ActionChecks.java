/*
 * A single gate that decides whether a purchase flow may start for an action on a sheet.
 */
package checks;

import androidx.fragment.app.Fragment;

import app.model.ActionDef;

/**
 * The purchase sheets' check before an action starts its purchase flow (ClickActionListener kinds
 * 1 and 2): the sheet must still be attached, and the action must be on sale now (ActionDef's
 * validFrom/validUntil; rows outside that window show "sale starts"/"sale ended" in their
 * description and do nothing on a tap).
 */
public final class ActionChecks {
    private ActionChecks() {
    }

    public static boolean isAllowed(ActionDef action, Fragment sheet) {
        // && evaluates from left to right, so the action's validity window is checked only while
        // the sheet is attached.
        return sheet.isAdded() && action.isValidNow();
    }
}
