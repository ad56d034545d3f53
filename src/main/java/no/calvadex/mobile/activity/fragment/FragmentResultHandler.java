package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import analytics.AnalyticsLogger;
import countries.CountryCode;
import consent.state.ConsentViewModel;
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment;
import no.calvadex.mobile.activity.RegistrationEnterPhoneNumberActivity;
// SET ASIDE (p4) #15: imports in FragmentResultHandler.set-aside.txt (restore verbatim with the blocks that use them)
import app.ticket4.CollectionFactory;
import consent.DataAndConsents;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.dialog.BaseInputDialog;
import app.dialog.DialogText;
import app.dialog.LinkMessageDialogFragment;
import app.payment2.FavoriteActions;
import app.payment2.TicketService;
import graphics.KeyUtils;
import handler.RequestResultHandler;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.countdown.RowPlacement;
import app.ticket2.FadeAnimator;
import app.ticket2.FeatureFlags;
import payment.PaymentMethod;
import app.pickup2.ParcelablePurchaseRequest;
import app.callbacks.IntentKey;
import kotlin.jvm.internal.Ref;
import app.service.Logger2;
import com.google.android.material.snackbar.Snackbar;
import app.model.SecureTicket;
import app.model.TicketWrapper;
import common.InfoPageUiKt;
import views.ViewHelper;
import app.widget.TicketCommand;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.feature.advancedSettings.AdvancedSettingsFragment;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.ElementButton;

/**
 * One result handler shared by many screens; the constructor fixes type, and type decides how
 * first and second are cast in every callback, so a constructor and the switch cases using its
 * type must stay in step.
 */
public final class FragmentResultHandler extends RequestResultHandler {
   // Selects the screen this handler serves; each constructor sets its own value.
   public final int type;
   /**
    * Holds the Context for most types, but the fragment for types 2 and 3 and the
    * PaymentAgreementFragmentHandler for type 10; check the constructor before casting.
    */
   public final Object first;
   /**
    * Holds the screen or controller for most types, but the receipt list for type 2, the
    * RequestHolder for type 3 and the Authentication for type 10.
    */
   public final Object second;

   /**
    * Type 12: after a cache clear a snackbar is shown and the event is logged through
    * handleCompleted.
    */
   public FragmentResultHandler(Context context, AdvancedSettingsFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, fragment, dialogController, snackbarController, 0, null, null, null, 240);
      this.type = 12;
      this.first = context;
      this.second = fragment;
   }

   @Override
   public final void onError(AppException e) {
      // Only the ListPurchasesFragment screen (type 3) shows its own error dialog; every other
      // type falls back to the base handling.
      switch(this.type) {
      case 3: {
         ErrorDialogController dialogController = ((ListPurchasesFragment)this.first).dialogController;
         if(dialogController == null) {
            // Throws when dialogController was never assigned, so an error that arrives before the
            // fragment sets it up fails here rather than being silently dropped.
            Intrinsics.throwUninitializedPropertyAccessException("dialogController");
            throw null;
         }

         ErrorDialogController.showErrorWithDefaults(dialogController, e, 3030, null, 12);
         return;
      }
      default:
         super.onError(e);
         return;
      }
   }

   @Override
   public final void onProgressShown() {
      // For the purchase sheet (type 11) the bottom sheet is set to state 3 and flagged before the
      // base progress display, so the progress appears with the sheet in that state.
      switch(this.type) {
      // SET ASIDE (p4) #1: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      default:
         super.onProgressShown();
         return;
      }
   }

   @Override
   public final void onSuccess(Object data) {
      switch(this.type) {
      // SET ASIDE (p4) #2: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      case 2:
         this.handleCompleted((Unit)data);
         return;
      case 3: {
         LiveData liveData = (LiveData)data;
         Intrinsics.checkNotNullParameter(liveData, "data");
         ListPurchasesFragment fragment = (ListPurchasesFragment)this.first;
         Ref.ObjectRef requestHolder = (Ref.ObjectRef)this.second;
         // Observes the returned LiveData with the fragment as lifecycle owner, so updates stop
         // when the fragment is destroyed.
         liveData.observe(fragment, new ListPurchasesObserver(liveData, fragment, requestHolder));
         return;
      }
      // SET ASIDE (p4) #3: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      case 5:
         this.handleCompleted((Unit)data);
         return;
      // SET ASIDE (p4) #4: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      // SET ASIDE (p4) #5: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      case 9:
         this.handleList((List)data);
         return;
      case 10:
         this.handleList((List)data);
         return;
      // SET ASIDE (p4) #6: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      case 12:
         this.handleCompleted((Unit)data);
         return;
      // Type 13 (phone registration): opens phone number entry with the chosen country, the
      // registration source and the consent data.
      default: {
         CountryCode countryCode = (CountryCode)data;
         Intrinsics.checkNotNullParameter(countryCode, "data");
         Context context = (Context)this.first;
         PhoneRegistrationFragment fragment = (PhoneRegistrationFragment)this.second;
         ConsentViewModel viewModel = fragment.phoneNumberViewModel;
         if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumberViewModel");
            throw null;
         }

         DataAndConsents dataAndConsents = viewModel.getDataAndConsents();
         // Nothing is started until the consent data is loaded.
         if(context != null && dataAndConsents != null) {
            IntentKey source = fragment.getRegistrationSource();
            Intrinsics.checkNotNullParameter(source, "source");
            Intent intent = new Intent(context, RegistrationEnterPhoneNumberActivity.class);
            intent.putExtra(CountryCode.Companion.getExtraKey(), countryCode);
            // The source is passed by enum name, so renaming IntentKey constants changes what the
            // receiving screen reads.
            intent.putExtra(IntentKey.Companion.getExtraKey(), source.name());
            intent.putExtra(DataAndConsents.EXTRA_KEY, dataAndConsents);
            fragment.startActivityForResult(intent, 0);
         }

         return;
      }
      // SET ASIDE (p4) #7: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      }
   }

   @Override
   public final void onLoadingStarted() {
      switch(this.type) {
      // Shows the refresh indicator for the phone registration screen in addition to the base
      // loading display.
      case 13:
         ((PhoneRegistrationFragment)this.second).setRefreshing(true);
         super.onLoadingStarted();
         return;
      // SET ASIDE (p4) #8: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      default:
         super.onLoadingStarted();
         return;
      }
   }

   @Override
   public final void onLoadingFinished() {
      switch(this.type) {
      // Base loading end runs first, then the refresh indicator is hidden.
      case 13:
         super.onLoadingFinished();
         ((PhoneRegistrationFragment)this.second).setRefreshing(false);
         return;
      // SET ASIDE (p4) #9: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      default:
         super.onLoadingFinished();
         return;
      }
   }

   /**
    * Shows a list result: saved payment references for type 9, or payment methods to preselect for
    * type 10.
    */
   public final void handleList(List list) {
      switch(this.type) {
      // SET ASIDE (p4) #10: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      }
   }

   // SET ASIDE (p4) #11: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
   public final void handleCompleted(Unit unit) {
      switch(this.type) {
      // SET ASIDE (p4) #12: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
      default: {
         Intrinsics.checkNotNullParameter(unit, "data");
         AdvancedSettingsFragment fragment = (AdvancedSettingsFragment)this.second;
         Intrinsics.checkNotNullParameter(fragment, "fragment");
         CharSequence text = fragment.getText(R.string.cache_cleared);
         Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
         Snackbar snackbar = ViewHelper.makeSnackbar(text, fragment, 0);
         if(snackbar != null) {
            snackbar.show();
         }

         Context context = (Context)this.first;
         TraceId traceId = fragment.getFragmentTraceId();
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(traceId, "traceId");
         // Logs clear_cache with no extra parameters.
         AnalyticsLogger.logEvent(context, traceId, "clear_cache", new LinkedHashMap<>());
         String tag = AdvancedSettingsFragment.TAG;
         Intrinsics.checkNotNullExpressionValue(tag, "access$getTAG$cp(...)");
         Logger2.log(tag, "All CacheTypes are deleted", true);
         return;
      }
      }
   }

   public FragmentResultHandler(Context context, PhoneRegistrationFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, fragment, dialogController, snackbarController, 0, null, null, null, 240);
      this.type = 13;
      this.first = context;
      this.second = fragment;
   }

   // SET ASIDE (p4) #13: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
   /**
    * Type 3: first is the fragment and second the RequestHolder given to the observer.
    */
   public FragmentResultHandler(Context context, ListPurchasesFragment fragment, Ref.ObjectRef requestHolder, ErrorDialogController dialogController, OfflineSnackbarController snackbarController) {
      super(context, fragment, dialogController, snackbarController, 0, null, null, null, 240);
      this.type = 3;
      this.first = fragment;
      this.second = requestHolder;
   }

   // SET ASIDE (p4) #14: lines in FragmentResultHandler.set-aside.txt (restore verbatim when their classes compile)
}
