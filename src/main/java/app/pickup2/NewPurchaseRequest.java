/*
 * Base for purchase requests: it keeps the product owner id and leaves getSource to subclasses.
 * toString goes through both getters, so a subclass's getProductOwnerId shows up in it.
 */
package app.pickup2;

import kotlin.jvm.internal.Intrinsics;

public abstract class NewPurchaseRequest {
    public final int productOwnerId;

    public NewPurchaseRequest(int i, PurchaseSource purchaseSource) {
        // source is checked for null but not kept here; subclasses store and return their own.
        Intrinsics.checkNotNullParameter(purchaseSource, "source");
        this.productOwnerId = i;
    }

    public int getProductOwnerId() {
        return this.productOwnerId;
    }

    public abstract PurchaseSource getSource();

    public final String toString() {
        return "NewPurchaseRequest(source=" + getSource() + ", productOwnerId=" + getProductOwnerId() + ')';
    }
}
