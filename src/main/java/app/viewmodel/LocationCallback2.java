/*
 * Stores a loaded list in the location view model and passes it on to the caller's callback. kind
 * chooses the setter: 0 stores zones, and any other value stores zone requests. For example, kind
 * 1 with a list of three requests calls setZoneRequests with that list and then hands the same
 * list to the callback. Errors are forwarded unchanged.
 */
package app.viewmodel;

import android.content.Context;

import java.util.List;

import no.calvadex.mobile.activity.fragment.PickLocationCallback3;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.viewmodel.LocationViewModel;

import app.loading.BackupInfo;
import app.loading.LocalRequest;

public final class LocationCallback2 extends LocalRequest {
    public final LocationViewModel viewModel;
    public final BackupInfo callback;
    public final int kind;

    public LocationCallback2(LocationViewModel viewModel, PickLocationCallback3 callback, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.viewModel = viewModel;
        // The pick-location callback is kept under its BackupInfo type, and all results go through
        // it.
        this.callback = callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onSuccess(Object data) {
        BackupInfo callback;
        // For kind 0 only the inner case 0 runs, and for any other kind only the inner default
        // runs.
        switch(this.kind) {
        case 0:
            List zoneList = (List)data;
            switch(this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoneList, "data");
                // The list is stored before the callback is notified, so the callback already sees
                // the updated view model.
                this.viewModel.setZones(zoneList);
                callback = this.callback;
                callback.onSuccess(zoneList);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoneList, "data");
                this.viewModel.setZoneRequests(zoneList);
                callback = this.callback;
                callback.onSuccess(zoneList);
            }

            return;
        default:
            List requestList = (List)data;
            switch(this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestList, "data");
                this.viewModel.setZones(requestList);
                callback = this.callback;
                callback.onSuccess(requestList);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestList, "data");
                this.viewModel.setZoneRequests(requestList);
                callback = this.callback;
                callback.onSuccess(requestList);
            }

        }
    }

    @Override
    public final void onError(AppException exception) {
        // Every kind forwards the error the same way.
        BackupInfo callback;
        switch(this.kind) {
        case 0:
            callback = this.callback;
            callback.onError(exception);
            break;
        default:
            callback = this.callback;
            callback.onError(exception);
        }

    }
}
