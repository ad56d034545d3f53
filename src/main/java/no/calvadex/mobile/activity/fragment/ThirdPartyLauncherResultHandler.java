package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.pickup2.NewPurchaseDetails;
import handler.RequestResultHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * FragmentResultHandler's type 6 (moved here from FragmentResultHandler.set-aside.txt, see
 * left-out.md): the launcher screen's purchase check. The purchase details it gets open the ticket
 * machine. Whoever brings type 6 back into FragmentResultHandler deletes this class.
 */
public final class ThirdPartyLauncherResultHandler extends RequestResultHandler {
   public final Object first;
   public final Object second;

   public ThirdPartyLauncherResultHandler(Context context, ThirdPartyLauncherFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, fragment, dialogController, snackbarController, 4075, null, null, null, 224);
      this.first = context;
      this.second = fragment;
   }

   @Override
   public final void onSuccess(Object data) {
         this.handlePurchaseDetails((NewPurchaseDetails)data);
         return;
   }

   public final void handlePurchaseDetails(NewPurchaseDetails details) {
         Intrinsics.checkNotNullParameter(details, "data");
         Fragment fragment = (ThirdPartyLauncherFragment)this.second;
         Context context = (Context)this.first;
         fragment.startActivity(TicketMachineIntents.createTicketMachineIntent(context, details, false));
         return;
   }
}
