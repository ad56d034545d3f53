/*
 * Routes the outcome of an asynchronous request to one of three targets chosen by kind; the target
 * is stored as a plain Object and cast in each callback. For kind 0 the target is a TraceId, and
 * every outcome is only logged under the sticky notification receiver's tag. For kind 1 the target
 * is an InfoPageViewModel whose LiveData state is replaced by a new InfoListUiState. Any other
 * kind is handled only in onSuccess, where a bitmap is added to a ZoneMapView2, and its failures
 * are ignored.
 */
package app.core;

import app.infopage.InfoListUiState;
import app.loading.BackupInfo;
import mapimage.MapImageView;
import app.ticket2.StopList;
import app.util.AppGlobals;
import app.zonemap.ZoneMapView2;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import runtime.Checks;

import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.NetworkUnavailableException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.feature.infopage.InfoPageViewModel;
import no.calvadex.mobile.restful.TraceId;

import app.service.Logger2;

/**
 * Api callback whose behaviour is determined by the kind parameter:
 * 0 logs sticky notification updates, 1 updates the info page state and
 * 2 adds a loaded bitmap to a zone map view.
 */
public final class ApiCallback extends BackupInfo {
    public final int kind;
    public final Object target;

    /**
     * Fixes kind to 2 so that onSuccess takes its default branch. The context null check runs only
     * after super has already received the context.
     */
    public ApiCallback(ZoneMapView2 zoneMapView, Context context) {
        super(context);
        this.kind = 2;
        this.target = zoneMapView;
        Checks.checkNotNull(context);
    }

    /**
     * The caller must pass a target whose type matches kind, since each callback casts it without
     * checking.
     */
    public ApiCallback(int kind, Context context, Object target) {
        super(context);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(AppException e) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                Logger2 logger = AppGlobals.LOGGER;
                String stringBuilder = "StickyNotification update failed with: " + e.getLocalizedMessage();
                Logger2.log("StickyTicketNotificationAlarmReceiver", stringBuilder, null, (TraceId) target, 20);
                break;
            }
            case 1: {
                MutableLiveData liveData = (MutableLiveData) ((InfoPageViewModel) target).stateHolder;
                InfoListUiState previousState = (InfoListUiState) liveData.getValue();
                // Keeps the previously loaded page and attaches the error. When no state exists
                // yet, null is written back.
                if (previousState != null) {
                    previousState = new InfoListUiState(previousState.infoPage, false, e);
                } else {
                    previousState = null;
                }
                liveData.setValue(previousState);
                break;
            }
        }
    }

    @Override
    public final void onServerError(ServerException e) {
        switch (kind) {
            case 0: {
                Logger2 logger = AppGlobals.LOGGER;
                String stringBuilder = "StickyNotification update failed with: " + e.getLocalizedMessage();
                Logger2.log("StickyTicketNotificationAlarmReceiver", stringBuilder, null, (TraceId) target, 20);
                break;
            }
            case 1: {
                // Kind 1 treats a server error like any other failure, and any other kind ignores
                // it.
                onFailure(e);
                break;
            }
        }
    }

    @Override
    public final void onUnavailable() {
        int this_kind = kind;
        Object target = this.target;
        switch (this_kind) {
            case 0: {
                Logger2 logger = AppGlobals.LOGGER;
                Logger2.log("StickyTicketNotificationAlarmReceiver", "StickyNotification update failed with network unavailable}", null, (TraceId) target, 20);
                break;
            }
            case 1: {
                MutableLiveData liveData = (MutableLiveData) ((InfoPageViewModel) target).stateHolder;
                InfoListUiState previousState = (InfoListUiState) liveData.getValue();
                Exception exception = null;
                // Unlike onFailure, this drops the page: the new state carries no page, only a
                // NetworkUnavailableException.
                if (previousState != null) {
                    exception = new NetworkUnavailableException();
                    previousState = new InfoListUiState(null, false, exception);
                }
                liveData.setValue(previousState);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object data) {
        int this_kind = kind;
        Object target = this.target;
        switch (this_kind) {
            case 0: {
                // Unboxing throws if data is null, so kind 0 requires a non-null Boolean.
                boolean updated = (Boolean) data;
                Logger2 logger = AppGlobals.LOGGER;
                String stringBuilder = "StickyNotification updated: " + updated;
                Logger2.log("StickyTicketNotificationAlarmReceiver", stringBuilder, null, (TraceId) target, 20);
                break;
            }
            case 1: {
                StopList infopage = (StopList) data;
                Checks.checkNotNullParameter(infopage, "data");
                MutableLiveData liveData = (MutableLiveData) ((InfoPageViewModel) target).stateHolder;
                InfoListUiState previousState = (InfoListUiState) liveData.getValue();
                // The new page replaces the old one and carries no error. A missing previous state
                // stays null.
                if (previousState != null) {
                    previousState = new InfoListUiState(infopage, false, null);
                } else {
                    previousState = null;
                }
                liveData.setValue(previousState);
                break;
            }
            default: {
                Bitmap bitmap = (Bitmap) data;
                Checks.checkNotNullParameter(bitmap, "data");
                ZoneMapView2 zoneMapView = (ZoneMapView2) target;
                Context context = zoneMapView.container.getContext();
                // Checks the container's context before building a MapImageView with the view's
                // display options.
                if (context != null) {
                    MapImageView imageView = new MapImageView(context, bitmap, zoneMapView.displayOptions);
                    zoneMapView.container.addView(imageView);
                }
                break;
            }
        }
    }
}
