/*
 * Sets a bottom sheet's peek height once the purchase sheet has been laid out, so the measured
 * heights are real values. Both modes run the same steps: unregister the listener, measure the
 * sheet root, the content and the content's first child, then set the peek height if the fragment
 * has a behavior.
 */
package app.purchase.parcel;

import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PurchaseSheetFragment owner;
    public final int mode;

    public BottomSheetLayoutListener(PurchaseSheetFragment purchaseSheetFragment, int i) {
        this.mode = i;
        this.owner = purchaseSheetFragment;
    }

    @Override
    public final void onGlobalLayout() {
        // Both branches compute the same value; mode only picks which branch runs.
        switch (this.mode) {
            case 0:
                BasePurchaseSheetFragment fragment = this.owner;
                // The listener removes itself first, so the computation runs on a single layout
                // pass and later layouts do not reset the peek height.
                fragment.getBinding2().sheetRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight = fragment.getBinding2().sheetRoot.getMeasuredHeight();
                int measuredHeight2 = fragment.getBinding2().content.getMeasuredHeight();
                // The content must hold at least one child by this point, because the result of
                // getChildAt(0) is used directly.
                int measuredHeight3 = fragment.getBinding2().content.getChildAt(0).getMeasuredHeight();
                BottomSheetBehavior behavior = fragment.getBehavior();
                // Example: a root of 800, content of 600 and a first child of 100 give 200 + 155 =
                // 355. The int cast truncates, so a first child of 101 adds 156.
                if (behavior != null) {
                    // Sheet height without the content, plus about one and a half rows of the first child
                    behavior.setPeekHeight((measuredHeight - measuredHeight2) + ((int) (measuredHeight3 * 1.55d)));
                }
                break;
            default:
                BasePurchaseSheetFragment fragment2 = this.owner;
                fragment2.getBinding2().sheetRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight4 = fragment2.getBinding2().sheetRoot.getMeasuredHeight();
                int measuredHeight5 = fragment2.getBinding2().content.getMeasuredHeight();
                int measuredHeight6 = fragment2.getBinding2().content.getChildAt(0).getMeasuredHeight();
                BottomSheetBehavior behavior2 = fragment2.getBehavior();
                if (behavior2 != null) {
                    behavior2.setPeekHeight((measuredHeight4 - measuredHeight5) + ((int) (measuredHeight6 * 1.55d)));
                }
                break;
        }
    }
}
