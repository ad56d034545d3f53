/*
 * Holds one shared LayoutModifierNode, built once at class load from the SearchBarContent
 * singleton.
 */
package app.checkout;

import t0.LayoutModifierNode;

public abstract class AltPolicy {
    public static final LayoutModifierNode ALT_POLICY;

    static {
        SearchBarContent searchBarContent = SearchBarContent.INSTANCE;
        ALT_POLICY = new LayoutModifierNode(-76375631, searchBarContent, false);
    }
}
