/*
 * Continues the launcher flow on LauncherFragment after a request succeeds; which constructor is
 * used fixes kind. Kind 0 moves straight to the next activity. Kind 1, built with a message and
 * feature flags, first checks for migrated tickets. Both pass the same trace id onward, and a
 * missing network shows the offline dialog for either kind.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.ParcelableFragmentRequest;
import no.calvadex.mobile.restful.TraceId;
import app.ticket2.FeatureFlags;

public final class LauncherContinuationCallback extends ParcelableFragmentRequest
{
	public final int kind;
	public final LauncherFragment fragment;
	public final TraceId traceId;

	public LauncherContinuationCallback(Context context, LauncherFragment fragment, TraceId traceId, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController)
	{
		// Request code 2029 with no message or payload selects kind 0.
		super(context, fragment, dialogController, offlineSnackbarController, 2029, null, null, null, 224);
		this.kind = 0;
		this.fragment = fragment;
		this.traceId = traceId;
	}

	public LauncherContinuationCallback(Context context, LauncherFragment fragment, TraceId traceId, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController, String message, FeatureFlags payload)
	{
		// Request code 2030 forwards the message and payload to the base class and selects kind 1.
		super(context, fragment, dialogController, offlineSnackbarController, 2030, null, message, payload, 32);
		this.kind = 1;
		this.fragment = fragment;
		this.traceId = traceId;
	}

	@Override
	public final void onSuccess(Object data)
	{
		switch(kind)
		{
			case 0:
			{
				fragment.continueToNextActivity(traceId);
				break;
			}
			default:
			{
				//continue with launcher - check for migrated tickets
				fragment.checkForMigratedTickets(traceId, new LauncherTicketCheck(fragment, traceId));
				break;
			}
		}
	}

	@Override
	public final void onNetworkMissing()
	{
		fragment.dialogController.showOfflineDialog();
	}
}
