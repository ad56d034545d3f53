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
import functions.Action2;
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
import status.ServerStatus;
import thirdparty.ActionsData;
import app.ticket2.PlaceSearchParams;
import app.ticket2.ThirdPartyLauncherDetails;
import app.ticket2.ThirdPartyLauncherRequest;
import app.transit.StopItem;
import app.upgrade.AppStatusHolder;
import app.util.AppGlobals;

/**
 * One callback shared by four screens. The constructor fixes kind: 0 is the third-party launcher,
 * 1 is ticket time checking, 2 is realtime favourites and 3 is realtime nearby. What owner, source
 * and argument hold depends on kind.
 */
public final class ViewUpdateCallback extends app.loading.BundleProgressRequest {
   public final int kind;
   public final Object owner;
   public final Object source;
   public final Object argument;

   public ViewUpdateCallback(Context context, ViewTicketFragment fragment, Action2 callback, ErrorDialogController errorDialogController, OfflinePageController offlinePageController) {
      // For kind 1, source is the ticket fragment and argument is the action run once the time is
      // verified.
      super(context, fragment, errorDialogController, offlinePageController, 4043, null, R.string.verifying_time, null, 160);
      this.kind = 1;
      this.owner = context;
      this.source = fragment;
      this.argument = callback;
   }

   public ViewUpdateCallback(Context context, ThirdPartyLauncherFragment fragment, Long tripTimeSeconds, ErrorDialogController errorDialogController, OfflinePageController offlinePageController) {
      super(context, fragment, errorDialogController, offlinePageController, 4041, null, 0, null, 224);
      this.kind = 0;
      this.owner = context;
      this.source = fragment;
      // For kind 0, argument holds the trip time in seconds, or null.
      this.argument = tripTimeSeconds;
   }

   public ViewUpdateCallback(Context context, RealtimeFavoritesView realtimeFavoritesView, TraceId traceId, androidx.lifecycle.u1_2 transientObserver, Fragment fragment, ErrorDialogController errorDialogController, OfflineCardController offlineCardController) {
      super(context, fragment, errorDialogController, offlineCardController, 26, null, 0, null, 224);
      // For kind 2, source is the trace id and argument is the observer whose e flag controls
      // polling.
      this.kind = 2;
      this.owner = realtimeFavoritesView;
      this.source = traceId;
      this.argument = transientObserver;
      RuntimeChecks.checkNotNull(fragment);
   }

   public ViewUpdateCallback(Context context, RealtimeNearbyView realtimeNearbyView, androidx.lifecycle.u1_2 observer, TraceId traceId, Fragment fragment, ErrorDialogController errorDialogController, OfflinePageController offlinePageController) {
      super(context, fragment, errorDialogController, offlinePageController, 26, null, 0, null, 224);
      // For kind 3 these roles swap: source is the observer and argument is the trace id.
      this.kind = 3;
      this.owner = realtimeNearbyView;
      this.source = observer;
      this.argument = traceId;
      RuntimeChecks.checkNotNull(fragment);
   }

   @Override
   public final void onError(AppException exception) {
      switch (this.kind) {
         case 0: {
            if (exception instanceof MessageException) {
               String code = ((MessageException)exception).code;
               boolean invalidData;
               // Switching on the hash first and then calling equals keeps hash collisions from
               // matching a different code.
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

               // The three unknown-data codes are reported to the user as a single invalid-data
               // error.
               if (invalidData) {
                  ThirdPartyLauncherFragment fragment = (ThirdPartyLauncherFragment) this.source;
                  OfflinePageController offlinePageController = fragment.offlinePageController;
                  if (offlinePageController == null) {
                     RuntimeChecks.throwUninitialized("offlinePageController");
                     throw null;
                  }

                  CollectionFactory.showError$default(offlinePageController, new MessageException("DATA_THIRD_PART_INVALID", (Context) this.owner, exception, null, fragment.getFragmentTraceId(), 8), 0, 6);
                  return;
               }
            }

            ThirdPartyLauncherFragment fragment = (ThirdPartyLauncherFragment) this.source;
            OfflinePageController offlinePageController = fragment.offlinePageController;
            if (offlinePageController == null) {
               RuntimeChecks.throwUninitialized("offlinePageController");
               throw null;
            }

            // Every other error goes to the page controller, with 0 as the request id.
            offlinePageController.onError(exception, 0, null);
            return;
         }
         case 1: {
            // Server errors go to the offline page controller under this request id, 4043.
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
            // Any other exception type shows a toast and closes the ticket screen.
            fragment.finishActivity();
            return;
         }
         case 2: {
            RealtimeFavoritesView view = (RealtimeFavoritesView) this.owner;
            // The pending refresh reference is cleared so a failed load does not look like an
            // active poll.
            view.lifecycleOwner = null;
            view.hideContent();
            super.onError(exception);
            return;
         }
         default: {
            RealtimeNearbyView view = (RealtimeNearbyView) this.owner;
            view.lifecycleOwner = null;
            RealtimeNearbyView.hideContent(view);
            super.onError(exception);
            return;
         }
      }
   }

   @Override
   public final void onCancelled() {
      switch (this.kind) {
         case 2: {
            RealtimeFavoritesView view = (RealtimeFavoritesView) this.owner;
            int n = RealtimeFavoritesView.DEFAULT_STYLE;
            view.hideContent();
            super.onCancelled();
            return;
         }
         case 3: {
            RealtimeNearbyView.hideContent((RealtimeNearbyView) this.owner);
            super.onCancelled();
            return;
         }
         default:
            super.onCancelled();
            return;
      }
   }

   @Override
   public final void onSuccess(Object result) {
      switch (this.kind) {
         case 0: {
            ThirdPartyLauncherDetails details = (ThirdPartyLauncherDetails) result;
            RuntimeChecks.checkParameter(details, "data");
            ThirdPartyLauncherFragment fragment = (ThirdPartyLauncherFragment) this.source;
            fragment.setContentVisible(true);
            Number tripTimeSeconds = (Long) this.argument;
            // Seconds are converted to milliseconds, for example 90 becomes 90000; a null value
            // becomes 0.
            Long tripTimeMS = tripTimeSeconds != null ? tripTimeSeconds.longValue() * 1000 : 0L;
            ThirdPartyLauncherRequest serverParams = details.request;
            StopItem fromStop = serverParams.fromStopItem;
            RuntimeChecks.checkParameter(fromStop, "fromStopItem");
            StopItem stopItem = serverParams.toStopItem;
            RuntimeChecks.checkParameter(stopItem, "toStopItem");
            // The request is rebuilt with the millisecond trip time, and both stops must be
            // non-null.
            ThirdPartyLauncherRequest request = new ThirdPartyLauncherRequest(fromStop, stopItem, serverParams.viaZone, tripTimeMS);
            ActionsData actionsData = details.actionsData;
            RuntimeChecks.checkParameter(actionsData, "actionsData");
            fragment.setAndDrawDetails(new ThirdPartyLauncherDetails(request, actionsData));
            return;
         }
         case 1: {
            PlaceSearchParams data = (PlaceSearchParams) result;
            RuntimeChecks.checkParameter(data, "data");
            ServerStatus place = data.place;
            // The server's WRONG_CLIENT_TIME code shows the clock dialog, which uses the server's
            // time; any other status counts as verified.
            if (RuntimeChecks.areEqual(place != null ? place.code : null, "WRONG_CLIENT_TIME")) {
               ViewTicketFragment fragment = (ViewTicketFragment) this.source;
               fragment.displayInaccurateSystemClockDialog(place.serverTime);
            } else {
               String tag = AuthLogTag.tag;
               FavoriteActions.onTimeVerified((Context) this.owner);
               Action2 action = (Action2) this.argument;
               action.invoke();
            }
            return;
         }
         case 2: {
            this.handleStopList((List) result);
            return;
         }
         default:
            this.handleStopList((List) result);
      }
   }

   @Override
   public final void showLoading() {
      switch (this.kind) {
         case 2:
            break;
         // Nearby shows the spinner only when no delayed refresh is pending, so polling stays
         // silent. Favourites never shows it.
         case 3: {
            if (((RealtimeNearbyView) this.owner).lifecycleOwner == null) {
               super.showLoading();
            }
            break;
         }
         default:
            super.showLoading();
            return;
      }
   }

   @Override
   public final void onServerError(ServerException exception) {
      switch (this.kind) {
         default:
            super.onServerError(exception);
            return;
         case 2: {
            RealtimeFavoritesView view = (RealtimeFavoritesView) this.owner;
            view.lifecycleOwner = null;
            view.hideContent();
            super.onServerError(exception);
            return;
         }
         case 3: {
            RealtimeNearbyView view = (RealtimeNearbyView) this.owner;
            view.lifecycleOwner = null;
            RealtimeNearbyView.hideContent(view);
            super.onServerError(exception);
            return;
         }
      }
   }

   /**
    * Kinds 0 and 1 never reach this method, so the default branch handles only the nearby view.
    */
   public final void handleStopList(List list) {
      switch (this.kind) {
         default: {
            RuntimeChecks.checkParameter(list, "data");
            // An empty result shows a no-stops card with a retry action and stops polling.
            if (!list.isEmpty()) {
            RealtimeNearbyView view = (RealtimeNearbyView) this.owner;
            int n = RealtimeNearbyView.DEFAULT_STYLE;
            RealtimeViewBinding binding = view.binding;
            if (binding == null) {
               RuntimeChecks.throwUninitialized("binding");
               throw null;
            }

            ((LinearLayout) binding.titleBorder).setVisibility(8);
            ((RecyclerView) binding.titleText).setVisibility(0);
            int defaultValue = Defaults.value;
            AppStatusHolder dataStoreManager = view.getDataStoreManager();
            RestoreSummaryLoader loader = new RestoreSummaryLoader(list, view, view.getContext());
            FavoriteActions.loadRealtime(false, dataStoreManager, view.traceId, loader);
            // Another refresh is scheduled every 30 seconds while the observer's e flag is set.
            // The runnable is stored so the error paths can clear it.
            if (((androidx.lifecycle.u1_2) this.source).e) {
               view.postDelayed(view.lifecycleOwner = new androidx.lifecycle.u1_2(view, "self.onResult()"), 30000L);
            }
         }
            else {
               Logger2 logger2 = AppGlobals.LOGGER;
               RealtimeNearbyView view = (RealtimeNearbyView) this.owner;
               Logger2.log$default("RealtimeNearbyView", "Fikk tom liste av nearby RealtimeFavorite, s\u00e5 gj\u00f8r ikke ny oppdatering", (TraceId) this.argument, view.traceId, 16);
               Context context = view.getContext();
               // A view that is detached and has no context skips the card.
               if (context != null) {
               RealtimeViewBinding binding2 = view.binding;
               if (binding2 == null) {
                  RuntimeChecks.throwUninitialized("binding");
                  throw null;
               }

               ((LinearLayout) binding2.titleBorder).removeAllViews();
               CardNotificationPanel card = new CardNotificationPanel(context, null);
               String string = context.getString(R.string.realtime_no_stops_nearby_title);
               RuntimeChecks.checkResult(string, "getString(...)");
               card.setTitle(string);
               string = context.getString(R.string.realtime_no_stops_nearby_message);
               RuntimeChecks.checkResult(string, "getString(...)");
               card.setMessage(string);
               string = context.getString(R.string.dialog_retry_okBtn);
               RuntimeChecks.checkResult(string, "getString(...)");
               CardAction action = new CardAction(string, new DispatchLambda(view, 22));
               card.addAction(action, null);
               card.setVisibility(0);
               RealtimeViewBinding realtimeViewBinding = view.binding;
               if (realtimeViewBinding == null) {
                  RuntimeChecks.throwUninitialized("binding");
                  throw null;
               }

               ((LinearLayout) realtimeViewBinding.titleBorder).addView(card);
               realtimeViewBinding = view.binding;
               if (realtimeViewBinding == null) {
                  RuntimeChecks.throwUninitialized("binding");
                  throw null;
               }

               ((LinearLayout) realtimeViewBinding.titleBorder).setVisibility(0);
            }
            }
            return;
         }
         case 2: {
            RuntimeChecks.checkParameter(list, "data");
            RealtimeFavoritesView view = (RealtimeFavoritesView) this.owner;
            RealtimeFavoritesView.updateFavorites(view, list);
            // An empty favourites list ends polling; the list is still applied first so the view
            // empties.
            if (list.isEmpty()) {
               Logger2 logger2 = AppGlobals.LOGGER;
               Logger2.log$default("RealtimeFavoritesView", "Fikk tom liste av RealtimeFavorite, s\u00e5 gj\u00f8r ikke noe ny oppdatering", (TraceId) this.source, view.traceId, 16);
            } else if (((androidx.lifecycle.u1_2) this.argument).e) {
               view.postDelayed(view.lifecycleOwner = new androidx.lifecycle.u1_2(view, "self.onResult()"), 30000L);
            }
            return;
         }
      }
   }


}
