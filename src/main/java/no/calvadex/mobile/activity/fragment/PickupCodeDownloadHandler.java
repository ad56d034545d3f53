package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.model.SecureTicket;
import handler.RequestResultHandler;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

/**
 * FragmentResultHandler's type 1 (moved here whole, see left-out.md): the pickup-code screens' (enter code,
 * confirm code) download request; the downloaded ticket opens in the ticket view as a new task.
 */
public final class PickupCodeDownloadHandler extends RequestResultHandler {
   public final Object first;
   public final Object second;

   public PickupCodeDownloadHandler(Context context, FragmentControllerBase fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, fragment, dialogController, snackbarController, 0, null, null, null, 240);
      this.first = context;
      this.second = fragment;
   }

   @Override
   public final void onSuccess(Object data) {
         SecureTicket ticket = (SecureTicket)data;
         Intrinsics.checkNotNullParameter(ticket, "data");
         // Opens the ticket view for the code just entered.
         Intent intent = ViewTicketIntents.createViewTicketIntentDefaults(ViewTicketFragment.Companion, (Context)this.first, ticket, false, null, 12);
         // 268468224 is FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK, so the
         // ticket view replaces the current task.
         intent.setFlags(268468224);
         Context activity = ((FragmentControllerBase)this.second).getActivity();
         // The fragment may be detached by the time the result arrives; then nothing is opened.
         if(activity != null) {
            activity.startActivity(intent);
         }

         return;
   }
}
