package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.fragment.controller.PaymentResultHandler;
import app.ticket2.Authentication;
import app.ticket2.PaymentMethodData;
import kotlin.jvm.internal.Intrinsics;
import app.loading.ParcelableFragmentRequest;
import payment.PaymentMethod;

/**
 * Kind 1 of the RegistrationCallback hub, moved here: after a blocked password was reset on the
 * city bike screen, the first usable method of payment goes with the new Authentication to the
 * screen's payment controller.
 */
public final class CityBikePasswordCallback extends ParcelableFragmentRequest {
	
	public final int kind;
	public final Object host;
	public final Object target;
	
	public CityBikePasswordCallback(Context context, CityBikeFragment fragment, Authentication authentication, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController) {
		// Kind 1 has a CityBikeFragment host and an Authentication target, and its success data is
		// a list of payment methods.
		super(context, fragment, dialogController, offlineSnackbarController, 4034, null, null, null, 224);
		kind = 1;
		host = fragment;
		target = authentication;
	}
	
	@Override
	public final void onSuccess(Object data) {
		switch(kind) {
			
			case 1:
				List list1 = (List)data;
				Intrinsics.checkNotNullParameter(list1, "data");
				// Only usable methods are kept, and the first of them is handed on.
				List arrayList = new ArrayList();
				for (Object obj : list1) {
					if (((PaymentMethod) obj).isUsable(this.context)) {
						arrayList.add(obj);
					}
				}
				CityBikeFragment fragment = (CityBikeFragment)this.host;
				PaymentResultHandler paymentResultHandler = fragment.paymentController;
				if(paymentResultHandler != null) {
					paymentResultHandler.processReturnPackage(new PaymentMethodData((PaymentMethod) CollectionUtils.first(arrayList), (Authentication)this.target, null, fragment.getFragmentTraceId(), 4));
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("paymentController");
					throw null;
				}
			break;
			
			default:
			break;
		}
	}
}
