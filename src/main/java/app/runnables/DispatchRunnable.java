/*
 * Runs one of two deferred UI actions chosen by type. Type 27 makes a purchase card list's adapter
 * either insert or refresh its first row, depending on whether the controller has a current view.
 * Any other type shows a progress count on a map fragment's offline page controller. Target and
 * argument are cast to match the type, so a mismatched pair fails with ClassCastException.
 */
package app.runnables;

// SET ASIDE #1
import androidx.recyclerview.widget.RecyclerView;

import app.cards.PurchaseCardController;
import app.fragment.controller.OfflinePageController;
import app.ticket2.CountPair;
import kotlin.jvm.internal.Intrinsics;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.PickZoneOnMapFragment;

/**
 * Runnable that performs one of several small deferred actions, selected by {@link #type},
 * on the given target and argument.
 */
public final class DispatchRunnable implements Runnable {

	public final Object target;
	public final Object argument;
	/**
	 * Only 27 selects the card refresh; every other value falls through to the map progress path.
	 */
	public final int type;

	public DispatchRunnable(int type, Object target, Object argument) {
		this.type = type;
		this.target = target;
		this.argument = argument;
	}

	// SET ASIDE #2

	@Override
	public void run() {
		switch (type) {
			// SET ASIDE #3
			case 27: {
				PurchaseCardController purchaseCardController = (PurchaseCardController) this.target;
				RecyclerView recyclerView = (RecyclerView) this.argument;
				String str = PurchaseCardController.TAG;
				// These checks throw if either object is null, before any adapter call.
				Intrinsics.checkNotNullParameter(purchaseCardController, "this$0");
				Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
				// With no current view, position 0 is announced as newly inserted (start 0, count
				// 1); otherwise row 0 is only rebound.
				if (purchaseCardController.getCurrentView() == null) {
					RecyclerView.Adapter<?> layoutState = recyclerView.getAdapter();
					if (layoutState != null) {
						layoutState.notifyItemRangeInserted(0, 1);
					}
				} else {
					RecyclerView.Adapter<?> layoutState2 = recyclerView.getAdapter();
					if (layoutState2 != null) {
						layoutState2.notifyItemChanged(0);
					}
				}
				return;
			}
			// SET ASIDE #4
			default: {
				PickZoneOnMapFragment pickZoneOnMapFragment = (PickZoneOnMapFragment) this.target;
				CountPair countPair = (CountPair) this.argument;
				Intrinsics.checkNotNullParameter(pickZoneOnMapFragment, "this$0");
				Intrinsics.checkNotNullParameter(countPair, "$progress");
				OfflinePageController offlinePageController = pickZoneOnMapFragment.offlinePageController;
				if (offlinePageController != null) {
					offlinePageController.showProgress(countPair);
				} else {
					// An unset controller raises UninitializedPropertyAccessException naming the
					// property.
					Intrinsics.throwUninitializedPropertyAccessException("offlinePageController");
					throw null;
				}
			}
		}
	}
}
