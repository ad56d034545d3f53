package app.purchase.parcel;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import analytics.AnalyticsLogger;
import checks.ActionChecks;
import app.ticket2.ProductOwnerWithFilter;
import app.model.ActionDef;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 2 of the ClickActionListener hub (no/calvadex/mobile/activity/fragment), moved here: a
 * purchase sheet's action row (an action beyond the two grid buttons) starts the purchase flow of
 * its action. The constructor keeps the hub's argument order (the hub's kind last).
 */
public final class ActionRowClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object secondary;
    public final Object tertiary;

    public ActionRowClickListener(Object target, Object payload, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(View view) {
        boolean flag = false;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object payload = this.payload;
        Object target = this.target;
                ActionDef actionDef2 = (ActionDef) target;
                PurchaseSheetFragment purchaseSheetFragment2 = (PurchaseSheetFragment) payload;
                Context context2 = (Context) secondary;
                ProductOwnerWithFilter actionsOwner = (ProductOwnerWithFilter) tertiary;
                Intrinsics.checkNotNullParameter(actionDef2, "$action");
                Intrinsics.checkNotNullParameter(purchaseSheetFragment2, "this$0");
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(actionsOwner, "$actionsOwner");
                BasePurchaseSheetFragment.Companion.getClass();
                if (ActionChecks.isAllowed(actionDef2, purchaseSheetFragment2)) {
                    BottomSheetBehavior<?> behavior2 = purchaseSheetFragment2.getBehavior();
                    if (behavior2 != null && behavior2.getState() == 3) {
                        flag = true;
                    }
                    AnalyticsLogger.trackAction(context2, purchaseSheetFragment2.traceId, actionDef2, actionsOwner.owner.id, flag);
                    // Unlike mode 1, this opens the purchase flow directly and builds no request.
                    purchaseSheetFragment2.openPurchaseFlow(purchaseSheetFragment2.getSheetType(), actionDef2);
                    return;
                }
                return;
    }
}
