/*
 * Receives the outcome of a progress-showing background request and routes it, by kind, back to
 * the fragment stored in source. Each constructor passes its own settings to the base request and
 * fixes the kind, owner, source and argument. On success, kind 0 redraws the third-party launcher
 * with an adjusted request, and kind 1 either shows the clock dialog or runs the stored action. On
 * failure, each kind picks between the fragment's offline page, the base handling, or a toast
 * followed by finishActivity.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.RealtimeViewBinding;
import app.callbacks.DispatchLambda;
import app.ticket.CardAction;
import checks.RuntimeChecks;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineCardController;
import app.fragment.controller.OfflinePageController;
import app.ticket4.CollectionFactory;
import app.payment2.FavoriteActions;
import app.action.Action2;
import app.service.Logger2;
import app.login.AuthLogTag;
import app.login.Defaults;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ClientException;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;
import places.Place;
import app.products.model.TicketFilter;
import app.ticket2.PlaceSearchParams;
import app.ticket2.ThirdPartyLauncherDetails;
import app.ticket2.ThirdPartyLauncherRequest;
import app.transit.StopItem;
import app.upgrade.AppStatusHolder;
import app.util.AppGlobals;

/**
 * One callback shared by four screens. The constructor fixes kind: 0 is the third-party launcher,
 * 1 is ticket time checking, 2 is realtime favourites and 3 is realtime nearby. What owner, source
 * and argument hold depends on kind. Kinds 2 and 3 are set aside in ViewUpdateCallback.set-aside.txt.
 */
public final class ViewUpdateCallback extends app.loading.BundleProgressRequest {
   /**
    * Set once per constructor. Every overridden method switches on it, and any kind without a
    * branch does nothing in onError or onSuccess.
    */
   public final int kind;
   /**
    * The Context given to the constructor, used to build the replacement error message and passed
    * on once the time is verified.
    */
   public final Object owner;
   public final Object source;
   /**
    * For kind 0, the trip time in seconds, which may be null; for kind 1, the action to run after
    * a successful time check.
    */
   public final Object argument;

   public ViewUpdateCallback(Context context, ViewTicketFragment fragment, Action2 callback, ErrorDialogController errorDialogController, OfflinePageController offlinePageController) {
      super(context, fragment, errorDialogController, offlinePageController, 4043, null, R.string.verifying_time, null, 160);
      // The time-check constructor sets kind 1 and keeps the action to run once the server accepts
      // the device time.
      this.kind = 1;
      this.owner = context;
      this.source = fragment;
      this.argument = callback;
   }

   public ViewUpdateCallback(Context context, ThirdPartyLauncherFragment fragment, Long tripTimeSeconds, ErrorDialogController errorDialogController, OfflinePageController offlinePageController) {
      // The launcher constructor sets kind 0 and passes 0 where the time-check constructor passes
      // a string resource.
      super(context, fragment, errorDialogController, offlinePageController, 4041, null, 0, null, 224);
      this.kind = 0;
      this.owner = context;
      this.source = fragment;
      this.argument = tripTimeSeconds;
   }

   @Override
   public final void onError(AppException exception) {
      switch (this.kind) {
         case 0: {
            if (exception instanceof MessageException) {
               String code = ((MessageException)exception).getCode();
               boolean invalidData;
               // The switch on hashCode narrows the code to one candidate and equals confirms it,
               // so another code with a colliding hash still yields false.
               switch (code.hashCode()) {
                  case -435448352: {
                     invalidData = code.equals("DISTANCE_UNKNOWN");
                     break;
                  }
                  case 290643651: {
                     invalidData = code.equals("STOP_TO_UNKNOWN");
                     break;
                  }
                  case 1795727794: {
                     invalidData = code.equals("STOP_FROM_UNKNOWN");
                     break;
                  }
                  default:
                     invalidData = false;
               }

               // Any of the three unknown-stop or unknown-distance codes is replaced by a
               // DATA_THIRD_PART_INVALID message that wraps the original exception and carries the
               // fragment's trace id.
               if (invalidData) {
                  ThirdPartyLauncherFragment fragment = (ThirdPartyLauncherFragment) this.source;
                  OfflinePageController offlinePageController = fragment.offlinePageController;
                  if (offlinePageController == null) {
                     RuntimeChecks.throwUninitialized("offlinePageController");
                     throw null;
                  }

                  CollectionFactory.showError(offlinePageController, new MessageException("DATA_THIRD_PART_INVALID", (Context) this.owner, exception, null, fragment.getFragmentTraceId(), 8), 0, 6);
                  return;
               }
            }

            ThirdPartyLauncherFragment fragment = (ThirdPartyLauncherFragment) this.source;
            OfflinePageController offlinePageController = fragment.offlinePageController;
            if (offlinePageController == null) {
               RuntimeChecks.throwUninitialized("offlinePageController");
               throw null;
            }

            // Every other failure, including non-message exceptions and any other code, goes to
            // the offline page's standard handling.
            offlinePageController.onError(exception, 0, null);
            return;
         }
         case 1: {
            // Server failures show the offline page, client failures fall back to the base class,
            // and anything else shows a toast and then finishes the activity.
            if (exception instanceof ServerException) {
               ViewTicketFragment fragment = (ViewTicketFragment) this.source;
               OfflinePageController offlinePageController = fragment.offlinePageController;
               if (offlinePageController == null) {
                  RuntimeChecks.throwUninitialized("offlinePageController");
                  throw null;
               }

               offlinePageController.onError(exception, 4043, null);
               return;
            }
            if (exception instanceof ClientException) {
               super.onError(exception);
               return;
            }

            ViewTicketFragment fragment = (ViewTicketFragment) this.source;
            ErrorDialogController dialogController = fragment.dialogController;
            if (dialogController == null) {
               RuntimeChecks.throwUninitialized("dialogController");
               throw null;
            }

            dialogController.showToast(exception);
            fragment.finishActivity();
            return;
         }
      }
   }

   @Override
   public final void onSuccess(Object result) {
      switch (this.kind) {
         case 0: {
            ThirdPartyLauncherDetails details = (ThirdPartyLauncherDetails) result;
            RuntimeChecks.checkParameter(details, "data");
            ThirdPartyLauncherFragment fragment = (ThirdPartyLauncherFragment) this.source;
            // The content is made visible before the new details are drawn into it.
            fragment.setContentVisible(true);
            Number tripTimeSeconds = (Long) this.argument;
            // Seconds are converted to milliseconds, for example 90 becomes 90000; no time stays null.
            Long tripTimeMS = tripTimeSeconds != null ? tripTimeSeconds.longValue() * 1000 : null;
            ThirdPartyLauncherRequest serverParams = details.request;
            StopItem fromStop = serverParams.fromStopItem;
            RuntimeChecks.checkParameter(fromStop, "fromStopItem");
            StopItem stopItem = serverParams.toStopItem;
            RuntimeChecks.checkParameter(stopItem, "toStopItem");
            // The stops and via zone come from the server response, but its trip time is replaced
            // by the one given to the constructor.
            ThirdPartyLauncherRequest request = new ThirdPartyLauncherRequest(fromStop, stopItem, serverParams.viaZone, tripTimeMS);
            TicketFilter actionsData = details.actionsData;
            RuntimeChecks.checkParameter(actionsData, "actionsData");
            fragment.setAndDrawDetails(new ThirdPartyLauncherDetails(request, actionsData));
            return;
         }
         case 1: {
            PlaceSearchParams data = (PlaceSearchParams) result;
            RuntimeChecks.checkParameter(data, "data");
            Place place = data.place;
            // A null place gives a null code, which does not equal WRONG_CLIENT_TIME, so that case
            // takes the verified-time branch.
            if (RuntimeChecks.areEqual(place != null ? place.code : null, "WRONG_CLIENT_TIME")) {
               ViewTicketFragment fragment = (ViewTicketFragment) this.source;
               // The server time from the response goes to the clock dialog, and the stored action
               // is not run.
               fragment.displayInaccurateSystemClockDialog(place.serverTime);
            } else {
               String tag = AuthLogTag.tag;
               // FavoriteActions.onTimeVerified is called with the owner context before the stored
               // action runs.
               FavoriteActions.onTimeVerified((Context) this.owner);
               Action2 action = (Action2) this.argument;
               action.invoke();
            }
            return;
         }
      }
   }

   @Override
   public final void onServerError(ServerException exception) {
      switch (this.kind) {
         default:
            // Every kind hands server errors to the base class unchanged.
            super.onServerError(exception);
            return;
      }
   }



}
