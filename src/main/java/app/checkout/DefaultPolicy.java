/*
 * Holds one shared LayoutModifierNode, built once at class load from the ItemContentLambda
 * singleton.
 */
package app.checkout;

import t0.LayoutModifierNode;

public abstract class DefaultPolicy {
    public static final LayoutModifierNode DEFAULT_POLICY;

    static {
        ItemContentLambda itemContentLambda = ItemContentLambda.INSTANCE;
        DEFAULT_POLICY = new LayoutModifierNode(994769032, itemContentLambda, false);
    }
}
