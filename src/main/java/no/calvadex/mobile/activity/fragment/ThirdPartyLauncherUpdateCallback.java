package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflinePageController;
import app.products.model.TicketFilter;
import app.ticket2.ThirdPartyLauncherDetails;
import app.ticket2.ThirdPartyLauncherRequest;
import app.ticket4.CollectionFactory;
import app.transit.StopItem;
import checks.RuntimeChecks;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.MessageException;

/**
 * ViewUpdateCallback's kind 0 (moved here verbatim, see left-out.md): the launcher screen's answer
 * for a trip another app handed over as a URI. Whoever brings ViewUpdateCallback in deletes its
 * case 0 or this class.
 */
public final class ThirdPartyLauncherUpdateCallback extends app.loading.BundleProgressRequest {
   public final Object owner;
   public final Object source;
   public final Object argument;

   public ThirdPartyLauncherUpdateCallback(Context context, ThirdPartyLauncherFragment fragment, Long tripTimeSeconds, ErrorDialogController errorDialogController, OfflinePageController offlinePageController) {
      super(context, fragment, errorDialogController, offlinePageController, 4041, null, 0, null, 224);
      this.owner = context;
      this.source = fragment;
      // For kind 0, argument holds the trip time in seconds, or null.
      this.argument = tripTimeSeconds;
   }

   @Override
   public final void onError(AppException exception) {
            if (exception instanceof MessageException) {
               String code = ((MessageException)exception).getCode();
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

            // Every other error goes to the page controller, with 0 as the request id.
            offlinePageController.onError(exception, 0, null);
            return;
   }

   @Override
   public final void onSuccess(Object result) {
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
            TicketFilter actionsData = details.actionsData;
            RuntimeChecks.checkParameter(actionsData, "actionsData");
            fragment.setAndDrawDetails(new ThirdPartyLauncherDetails(request, actionsData));
            return;
   }
}
