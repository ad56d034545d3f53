/*
 * Drives the password and biometric rows of a settings screen inside a fragment. handleViewCreated
 * wires the click listeners. handleResume, and some activity results, call updateStatus, which
 * refreshes the rows and starts a load task when a password is enabled. handleActivityResult
 * routes results by request code. A password typed into the dialog (code 3034) is kept in the
 * password field and sent through performPasswordRequest, which runs a PasswordChange on the data
 * store. handleSaveState and handleCreate carry the password field across recreation under one
 * bundle key.
 */
package app.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.FragmentController;
import app.fragment.controller.OfflineSnackbarController;

import app.payment2.FavoriteActions;
import app.load.LoadExecutorKt;
import app.login.LoadPaymentLimitCoroutine;
import app.payment2.TicketService;

import app.ticket2.Authentication;
import app.ticket2.LoginFlags;
import app.ticket2.TextAndMessage;

import app.upgrade.AppStatusHolder;

import app.service.Logger2;

import app.countdown.RowPlacement;

import app.dialog.PasswordDialogFragment;

import app.login.PasswordChange;

import app.specs.BaseSpecConstants;

import app.util2.AppUtilsKt;

import instance.BackupSupport;
import instance.BiometricUtils;

import common.DateTimeFormatUtils;

import app.lazy.ContextLazy;

import ticket.TraceIdFactory;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.activity.fragment.FragmentUpdateTask;
import no.calvadex.mobile.activity.fragment.NewPasswordIntents;
import no.calvadex.mobile.activity.fragment.NewPasswordMode;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.ElementButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends PasswordSettingsHost, whose fragment field is the fragment passed to super;
 * getBiometricButton and enableBiometric override its members.
 */
public final class PasswordSettingsSection extends PasswordSettingsHost {
   public static final String TAG = PasswordSettingsSection.class.getName();
   public final AppStatusHolder dataStoreManager;
   public final BaseScreenFragment screenFragment;
   public final ErrorDialogController callbacks;
   public final OfflineSnackbarController router;
   public final TraceId traceId;
   public final ContextLazy lastChangedButton;
   public final ContextLazy passwordButton;
   public final ContextLazy lockButton;
   public final ContextLazy passwordContainer;
   /**
    * Holds the credentials from the last password dialog result or from saved state. It is null
    * until then, and performPasswordRequest does nothing while it is null.
    */
   public Authentication password;

   public PasswordSettingsSection(@NotNull AppStatusHolder dataStoreManager, @NotNull BaseScreenFragment fragment, ErrorDialogController callbacks, OfflineSnackbarController router, @NotNull TraceId traceId) {
      super(fragment);
      this.dataStoreManager = dataStoreManager;
      this.screenFragment = fragment;
      this.callbacks = callbacks;
      this.router = router;
      this.traceId = traceId;
      // Each view comes from a SecurityViewLookup with its own index (1, 0, 2, 3 here); getValue
      // may yield null, and every reader below checks for that before use.
      this.lastChangedButton = new ContextLazy(new SecurityViewLookup(this, 1));
      this.passwordButton = new ContextLazy(new SecurityViewLookup(this, 0));
      this.lockButton = new ContextLazy(new SecurityViewLookup(this, 2));
      this.passwordContainer = new ContextLazy(new SecurityViewLookup(this, 3));
   }

   @Override
   public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      handled: {
         // Makes a fresh trace id for each result, separate from the traceId field that
         // handleResume uses.
         TraceId traceId = TraceIdFactory.create();
         Logger2.log(TAG, "Got activityResult requestCode " + requestCode + "/ resultCode: " + resultCode, null, traceId, 20);
         Fragment host = this.fragment;
         // Codes 6, 7 and 2007 forward a successful result carrying "p" to the host as 4034. 4002
         // retries with the stored password whatever the result code. 4013 and 4016 refresh the
         // status, and 3033 with RESULT_OK opens the password dialog. Any other code, or an
         // unmatched result code, does nothing.
         if (requestCode != 6 && requestCode != 7 && requestCode != 2007) {
            if (requestCode != 4002) {
               if (requestCode != 4013 && requestCode != 4016) {
                  if (requestCode != 3033) {
                     if (requestCode == 3034) {
                        if (resultCode == Activity.RESULT_OK) {
                           // The password dialog may still be showing, so it is dismissed before
                           // the change starts.
                           DialogFragment shownDialog = TicketService.findShownDialog(this.getParentManager());
                           if (shownDialog != null) {
                              shownDialog.dismiss();
                           }

                           // The entered password comes back as a parcelable extra under "p".
                           Object result = null;
                           if (data != null) {
                              // From API 33 the typed getter is used. Older releases use the
                              // untyped call and discard anything that is not an Authentication,
                              // so a wrong type gives null.
                              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                 result = DateTimeFormatUtils.getParcelableExtraCompat(data, "p", Authentication.class);
                              } else {
                                 Parcelable extra = data.getParcelableExtra("p");
                                 if (!(extra instanceof Authentication)) {
                                    extra = null;
                                 }

                                 result = (Authentication)extra;
                              }
                           }

                           // If this is null (no data or a wrong type), performPasswordRequest
                           // returns without doing anything.
                           this.password = (Authentication)result;
                           this.performPasswordRequest(traceId);
                           break handled;
                        }

                        // Result code 10 starts the new-password activity in reset mode. Its
                        // result returns as 2007 and takes the first branch above.
                        if (resultCode == 10) {
                           FragmentActivity activity = host.getActivity();
                           NewPasswordMode mode = NewPasswordMode.RESET_PASSWORD;
                           this.launchActivityForResult(NewPasswordIntents.createIntent(activity, mode), 2007);
                           break handled;
                        }
                     }
                  } else if (resultCode == Activity.RESULT_OK) {
                     this.showPasswordDialog();
                     break handled;
                  }
               } else {
                  this.updateStatus(traceId);
                  break handled;
               }
            } else {
               this.performPasswordRequest(traceId);
               break handled;
            }
         } else if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("p")) {
               // Only the presence of "p" is checked here; the host fragment handles the data
               // under code 4034.
               host.onActivityResult(4034, resultCode, data);
               break handled;
            }
         }
      }

   }

   @Override
   public void handleCreate(@Nullable Bundle savedInstanceState) {
      Authentication restored;
      if (savedInstanceState != null) {
         // Gives null when nothing was saved under the key, which leaves password null.
         restored = (Authentication)savedInstanceState.getParcelable(Authentication.Companion.getBundleKey());
      } else {
         restored = null;
      }

      this.password = restored;
   }

   @Override
   public void handleResume() {
      // Reuses the trace id given to the constructor instead of creating a new one.
      this.updateStatus(this.traceId);
   }

   @Override
   public void handleSaveState(@NotNull Bundle outState) {
      // Uses the same key that handleCreate reads, so a saved password comes back after
      // recreation.
      outState.putParcelable(Authentication.Companion.getBundleKey(), this.password);
   }

   @Override
   public void handleViewCreated(@NotNull View viewGroup, @Nullable Bundle savedInstanceState) {
      // Listener indexes 0, 1 and 2 pair with the three buttons in this order; a button whose view
      // is missing gets no listener.
      ElementButton button = (ElementButton)this.lastChangedButton.getValue();
      if (button != null) {
         button.setOnClickListener(new PasswordSettingsClickListener(this, 0));
      }

      ElementButton passwordEntry = (ElementButton)this.passwordButton.getValue();
      if (passwordEntry != null) {
         passwordEntry.setOnClickListener(new PasswordSettingsClickListener(this, 1));
      }

      button = this.getLockButton();
      if (button != null) {
         button.setOnClickListener(new PasswordSettingsClickListener(this, 2));
      }

   }

   public final PasswordDialogFragment showPasswordDialog() {
      Fragment host = this.fragment;
      String title = host.getString(R.string.dialog_enter_password_title);
      PasswordDialogFragment dialog = PasswordDialogFragment.newPasswordDialog(new TextAndMessage(title, ""), false);
      // The answer comes back through handleActivityResult as request code 3034, where the dialog
      // is dismissed and the password is read.
      dialog.showForResult(host, 3034);
      return dialog;
   }

   /**
    * Runs only when the fragment has a context, a password is stored and the lock button exists;
    * otherwise it returns quietly. It puts fresh LoginFlags on the stored Authentication, then
    * runs a PasswordChange through the data store. A SwitchCallback gets the context, the lock
    * button and the error and snackbar controllers.
    */
   public final void performPasswordRequest(TraceId traceId) {
      Context context = this.fragment.getContext();
      if (context != null) {
         Authentication auth = this.password;
         if (auth != null) {
            ElementButton button = this.getLockButton();
            if (button != null) {
               LoginFlags flags = new LoginFlags(true, false, 2);
               // Changes the stored object itself, so these flags stay on password after the call.
               auth.loginFlags = flags;
               BaseScreenFragment screen = this.screenFragment;
               ErrorDialogController errorCallbacks = this.callbacks;
               OfflineSnackbarController snackbarRouter = this.router;
               SwitchCallback callback = new SwitchCallback(context, this, button, auth, screen, errorCallbacks, snackbarRouter, this.getLockButton());
               AppStatusHolder store = this.dataStoreManager;
               PasswordChange change = new PasswordChange(auth, store, traceId, null);
               DateTimeFormatUtils.launchWithDataStore(store, traceId, callback, change);
            }
         }
      }
   }

   /** The biometric lock row. */
   @Override
   public final ElementButton getBiometricButton() {
      return this.getLockButton();
   }

   /** Turning biometrics on asks for the password first (its answer comes back as 3034). */
   @Override
   public final void enableBiometric() {
      this.showPasswordDialog();
   }

   public final ElementButton getLockButton() {
      return (ElementButton)this.lockButton.getValue();
   }

   /**
    * Works in this order: show or hide the container, set the last-changed label, place the
    * password row and start its load task, then call updateVisibility. Every step after the
    * container runs only when the password is enabled.
    */
   public final void updateStatus(TraceId traceId) {
      Fragment host = this.fragment;
      Context context = host.getContext();
      if (context != null) {
         boolean enabled = BackupSupport.isPasswordEnabled(context);
         LinearLayout container = (LinearLayout)this.passwordContainer.getValue();
         if (container != null) {
            // With the password off, the container is hidden and the rest of the refresh is
            // skipped.
            container.setVisibility(enabled ? View.VISIBLE : View.GONE);
         }

         if (enabled) {
            // A missing preference reads as 0, and that value is still formatted and shown.
            long lastSaved = BaseSpecConstants.baseSpec.getPreferences(context).getLong("passwordPref.lastSaved", 0L);
            // The context is fetched again before each step, and a step is skipped if the fragment
            // has lost its context by then.
            Context currentContext = host.getContext();
            if (currentContext != null) {
               String subLabel = host.getString(R.string.last_changed, AppUtilsKt.formatDate(lastSaved, currentContext, false, true, true, 2));
               ElementButton lastChanged = (ElementButton)this.lastChangedButton.getValue();
               if (lastChanged != null) {
                  lastChanged.setSubLabel(subLabel);
               }
            }

            currentContext = host.getContext();
            if (currentContext != null) {
               ElementButton passwordEntry = (ElementButton)this.passwordButton.getValue();
               if (passwordEntry != null) {
                  // The password row is the last one unless the biometric lock row follows it.
                  if (BiometricUtils.isAvailable(currentContext)) {
                     passwordEntry.applyRowPlacement(RowPlacement.CENTER);
                  } else {
                     passwordEntry.applyRowPlacement(RowPlacement.BOTTOM);
                  }

                  FragmentUpdateTask task = new FragmentUpdateTask(currentContext, passwordEntry, this, this.screenFragment, this.callbacks, this.router);
                  // Runs the password row's load task through the data store, together with a
                  // LoadPaymentLimitCoroutine under the same trace id.
                  LoadExecutorKt.setLoadExecutor(this.dataStoreManager, traceId, task, new LoadPaymentLimitCoroutine(this.dataStoreManager, traceId, null));
               }
            }

            // Called only on the enabled path, so with the password off the lock row keeps its
            // earlier visibility and switch state.
            this.updateVisibility();
         }
      }
   }

   /**
    * Hides the lock row where biometrics are unavailable; otherwise it shows the row and sets its
    * switch from BiometricUtils.isEnabled for the host activity.
    */
   public final void updateVisibility() {
      Fragment host = this.fragment;
      Context context = host.getContext();
      if (context != null) {
         boolean available = BiometricUtils.isAvailable(context);
         ElementButton button = this.getLockButton();
         if (button != null) {
            button.setVisibility(available ? View.VISIBLE : View.GONE);
         }

         if (available) {
            button = this.getLockButton();
            if (button != null) {
               boolean switchedOn = BiometricUtils.isEnabled(host.getActivity());
               button.setSwitch(switchedOn);
            }
         }

      }
   }
}
