package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.ParcelableFragmentRequest;
import app.ticket2.FeatureFlags;
import data.DataStoreKey;
import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoActivity;
import no.calvadex.mobile.restful.TraceId;
import ticket.LineColorResolver;

/**
 * The launcher's request for LauncherMigrateTicketsCoroutine (the tickets handed over by the old
 * backend). It is the launcher variant (1) of SharedFragmentResultHandler, which stays listed with
 * the password and SMS screens it also serves: progress text, errors through the dialog controller
 * (2030 re-runs the migration check), the offline dialog when the network is missing. Once the
 * migrated tickets are in, their pending list is cleared, the ticket widgets are refreshed and the
 * "migration done" info (J03) opens, which goes on to the main screen.
 */
public final class PasswordChangeCallback extends ParcelableFragmentRequest
{
	public final LauncherFragment fragment;
	public final TraceId traceId;
	public final Context context;

	public PasswordChangeCallback(Context context, LauncherFragment fragment, TraceId traceId, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController, String message, FeatureFlags flags)
	{
		super(context, fragment, dialogController, offlineSnackbarController, 2030, null, message, flags, 32);
		this.context = context;
		this.fragment = fragment;
		this.traceId = traceId;
	}

	@Override
	public final void onSuccess(Object data)
	{
		DataStoreKey.MIGRATED_TICKETS.save(fragment.getDataStoreManager(), Collections.emptyList());
		// The ticket widgets show the imported tickets.
		LineColorResolver.updateWidgets(context, traceId);
		fragment.startActivity(new Intent(context, MigrationDoneInfoActivity.class));
	}

	@Override
	public final void onNetworkMissing()
	{
		fragment.dialogController.showOfflineDialog();
	}
}
