/*
 * Re-exposes ButtonActionItem.extraKey as a static Java constant; the private constructor stops
 * instantiation.
 */
package model;

import app.model.ButtonActionItem;

/** The intent key a ButtonActionItem travels under (the zone map screen's "action" extra). */
public final class ButtonActionItemCompanion {
    public static final String EXTRA_KEY = ButtonActionItem.extraKey;

    private ButtonActionItemCompanion() {
    }
}
