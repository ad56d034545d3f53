package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.ParcelableFragmentRequest;
import app.ticket2.FeatureFlags;
import no.calvadex.mobile.restful.TraceId;

/**
 * The launcher's request for LauncherMigrateTicketsCoroutine (saving the migrated ticket ids),
 * shaped like LauncherContinuationCallback's second form: progress text, errors through the
 * dialog controller (2030 re-runs the migration check), offline snackbar. Once the ids are saved
 * the start goes on to the valid ticket check.
 */
public final class PasswordChangeCallback extends ParcelableFragmentRequest
{
	public final LauncherFragment fragment;
	public final TraceId traceId;

	public PasswordChangeCallback(Context context, LauncherFragment fragment, TraceId traceId, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController, String message, FeatureFlags flags)
	{
		super(context, fragment, dialogController, offlineSnackbarController, 2030, null, message, flags, 32);
		this.fragment = fragment;
		this.traceId = traceId;
	}

	@Override
	public final void onSuccess(Object data)
	{
		fragment.checkForValidTickets(traceId);
	}
}
