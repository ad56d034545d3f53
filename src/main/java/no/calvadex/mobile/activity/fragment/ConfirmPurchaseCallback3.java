/*
 * Shows a loading-spinner dialog through its DialogLocalRequest base while a request runs. When
 * the request reports success with a Unit result, it starts MainActivity from the confirm-purchase
 * fragment; error handling is left to the base class and its ErrorDialogController.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import app.fragment.controller.ErrorDialogController;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.loading.DialogLocalRequest;
import app.remote.ToolbarHelper;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.MainActivity;

/**
 * Callback that returns to the main screen once the request succeeded.
 */
public final class ConfirmPurchaseCallback3 extends DialogLocalRequest {
	public final ConfirmPurchaseFragment fragment;
	public final FragmentActivity fragmentManager;
	
	
	
	/**
	 * The spinner text is read from resources here, so the context must already be usable when the
	 * callback is built.
	 */
	public ConfirmPurchaseCallback3(final Context context, final ConfirmPurchaseFragment fragment, final FragmentActivity fragmentManager, final ErrorDialogController dialogController) {
		super(context, dialogController, context.getString(R.string.dialog_loading_spinner));
		
		this.fragment = fragment;
		this.fragmentManager = fragmentManager;
	}
	
	
	
	@Override
	public final void onSuccess(final Object data) {
		// A non-Unit result fails at the cast, and a null result is rejected before any activity
		// starts.
		Intrinsics.checkNotNullParameter((Unit)data, "data");
		this.fragment.startActivity(
			ToolbarHelper.createIntent(this.fragmentManager,
				MainActivity.class, null));
	}
}
