/*
 * Handles successful purchase-confirmation requests for ConfirmPurchaseFragment, choosing
 * behaviour by kind. Kind 0 applies the returned order's prices to the profile counts and repaints
 * the summary and next button. Kind 1 opens the authorisation dialog. Kinds 2 and 3 pass a
 * payment-method list to handlePaymentMethods, which either shows a picker or auto-selects the
 * first available method and hands it to the fragment's payment controller.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.cart.ProfileCounts;
import app.payment3.SavedPaymentChoice;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import loading.FragmentRequest;
import common.InfoPageUiKt;
import payment.PaymentMethod;
import app.purchase.TicketOrder;
import app.ticket2.PaymentMethodData;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ConfirmPurchaseCallback2 extends FragmentRequest
{

	public final ConfirmPurchaseFragment fragment;

	public ConfirmPurchaseCallback2(Context context, ConfirmPurchaseFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController, int kind)
	{
		// The request code passed to the base class depends on kind: 1 gives 4093, 2 gives 4031, 3
		// gives 4034, and 0 or any other value gives 4023.
		super(context, fragment, dialogController, offlineSnackbarController, kind == KIND_PAY_WITH_PAY_WITH_STORED_PAYMENT_METHOD ? 4093 : (kind == KIND_PAY_WITH_PAYEX ? 4031 : (kind == KIND_LOCAL_PURCHASE ? 4034 : 4023)), null, null, null, 224);
		this.fragment = fragment;
		this.kind = kind;
	}

	public final int kind;

	public static final int KIND_NEXT = 0;
	public static final int KIND_PAY_WITH_PAY_WITH_STORED_PAYMENT_METHOD = 1;
	public static final int KIND_PAY_WITH_PAYEX = 2;
	public static final int KIND_LOCAL_PURCHASE = 3;

	@Override
	public final void onSuccess(Object data)
	{
		switch(kind)
		{
			case KIND_NEXT:
			{
				TicketOrder ticketOrder = (TicketOrder)data;
				// getClass() on the cast result throws NullPointerException for null data, so a
				// missing order fails here before any state changes.
				ticketOrder.getClass();

				ProfileCounts profileCounts = fragment.getViewModel().purchaseInfo.details.getProfiles();
				// Profiles may be absent; prices are then skipped, but the views are still
				// refreshed.
				if (profileCounts != null)
				{
					profileCounts.applyPrices(ticketOrder);
				}

				//repaint view with data:
				fragment.refreshConfirmPurchaseSummaryView();
				fragment.refreshNextBtn();
				break;
			}
			case KIND_PAY_WITH_PAY_WITH_STORED_PAYMENT_METHOD:
			{
				Unit unit = (Unit)data;
				unit.getClass();
				fragment.displayAuthDialog();

				break;
			}
			case KIND_PAY_WITH_PAYEX:
			default:
			{
				handlePaymentMethods((List)data);
				break;
			}
		}
	}

	public final void handlePaymentMethods(List data)
	{
		switch(kind)
		{
			case KIND_PAY_WITH_PAYEX:
			{
				data.getClass();

				// Bottom sheets are only shown while the fragment is ready; otherwise the list is
				// dropped and the method-of-payment button is not re-enabled.
				if(InfoPageUiKt.isFragmentReady(fragment))
				{
					if(data.isEmpty())
					{
						fragment.showPickNewPaymentBottomSheet();
					}
					else
					{
						fragment.showPickPaymentMethodBottomFragment(data);
					}

					fragment.enableMethodOfPaymentBtn();
				}
				break;
			}
			default:
			{
				data.getClass();

				List<PaymentMethod> availableMethods = new ArrayList<PaymentMethod>();
				// Keeps only methods available in the current context, in list order; for [A
				// unavailable, B, C] the selection becomes B, and an empty result gives a null
				// method.
				for(Object item : data)
				{
					PaymentMethod iter = (PaymentMethod)item;
					if(iter.isAvailable(fragment.requireContext()))
					{
						availableMethods.add(iter);
					}
				}

				SavedPaymentChoice paymentSelection = new SavedPaymentChoice((PaymentMethod)CollectionsKt.firstOrNull(availableMethods), true, null, null);
				fragment.getViewModel().purchaseInfo.methodOfPayment = paymentSelection;

				PaymentMethodData unit = new PaymentMethodData((PaymentMethod)CollectionsKt.firstOrNull(availableMethods), fragment.getViewModel().purchaseInfo.credentials, null, fragment.getViewModel().purchaseInfo.traceId, 4);
				fragment.paymentController.processReturnPackage(unit);
				break;
			}
		}
	}
}
