/*
 * Handles the result of three kinds of server request, one per constructor. Each constructor fixes
 * a variant and a payload: 0 changes the password and carries a two-argument callback, 1 is for
 * the launcher and carries a TraceId, and 2 verifies an SMS code and carries a Callback. The
 * handlers switch on the variant and cast the fragment and payload back to the types that
 * constructor took. Any case they do not treat specially falls back to ParcelableFragmentRequest.
 */
package no.calvadex.mobile.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import analytics.AnalyticsLogger;
import callback.Callback;
import kotlin.jvm.functions.Function2;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.ticket2.FeatureFlags;
import instance.BackupSupport;
import instance.DatabaseVersion;
import app.loading.ParcelableFragmentRequest;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoActivity;
import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment;
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment;
import no.calvadex.mobile.receiver.TicketWidgetProvider;
import no.calvadex.mobile.restful.TraceId;
import app.phone.PhoneNumber;
import app.callbacks.IntentKey;
import result.EmptyResponse;
import support.RuntimeHelpers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import app.upgrade.BuildersKt;
import ticket.LineColorResolver;

public final class SharedFragmentResultHandler extends ParcelableFragmentRequest {

    /**
     * Used for backup, widget updates, analytics and intents in the success paths.
     */
    public final Context context;
    public final int variant;
    /**
     * Its real type follows the variant: ChangePasswordFragment for 0, LauncherFragment for 1,
     * RegistrationEnterSmsVerificationCodeFragment for 2.
     */
    public final FragmentControllerBase fragment;
    /**
     * Function2 for variant 0, TraceId for 1 and Callback for 2; the casts in onError and
     * onSuccess depend on this pairing.
     */
    public final Object payload;

    public SharedFragmentResultHandler(
            Context context, RegistrationEnterSmsVerificationCodeFragment fragment,
            Callback callback, ErrorDialogController errorDialogController,
            OfflineSnackbarController offlineSnackbarController, String requestKey) {
        // Variant 2 passes request code 0 and no feature flags.
        super(context, fragment, errorDialogController, offlineSnackbarController, 0, null,
                requestKey, null, 160);
        this.variant = 2;
        this.context = context;
        this.fragment = fragment;
        this.payload = callback;
        // The key is null-checked only after super has already received it.
        RuntimeHelpers.checkNotNull(requestKey);
    }

    public SharedFragmentResultHandler(
            Context context, LauncherFragment fragment, TraceId traceId,
            ErrorDialogController errorDialogController,
            OfflineSnackbarController offlineSnackbarController, String requestKey,
            FeatureFlags featureFlags) {
        // Variant 1 is the only one that hands feature flags to the superclass.
        super(context, fragment, errorDialogController, offlineSnackbarController, 0, null,
                requestKey, featureFlags, 32);
        this.variant = 1;
        this.context = context;
        this.fragment = fragment;
        this.payload = traceId;
        RuntimeHelpers.checkNotNull(requestKey);
    }

    public SharedFragmentResultHandler(
            Context context, ChangePasswordFragment fragment, Function2 twoArgCallback,
            ErrorDialogController errorDialogController,
            OfflineSnackbarController offlineSnackbarController, String requestKey) {
        // Variant 0 passes request code 4063 to the superclass.
        super(context, fragment, errorDialogController, offlineSnackbarController,
                4063, null, requestKey, null, 160);
        this.variant = 0;
        this.context = context;
        this.fragment = fragment;
        this.payload = twoArgCallback;
        RuntimeHelpers.checkNotNull(requestKey);
    }

    @Override
    public void onError(AppException appException) {
        Object obj = this.fragment;
        int i = this.variant;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                // For variant 0 USER_UNAUTHORIZED becomes an inline error, PASSWORD_BLOCKED goes
                // to the fragment, and any other message code uses the default handling.
                if (appException instanceof ServerException) {
                    // The server's message code string picks the branch; for example,
                    // USER_UNAUTHORIZED invokes the callback with TRUE and the
                    // wrong-current-password text.
                    String messageCode = ((ServerException) appException).getMessageCode().code;
                    if (RuntimeHelpers.areEqual(messageCode, "USER_UNAUTHORIZED")) {
                        ((Function2) obj2).invoke(Boolean.TRUE, ((ChangePasswordFragment) obj).getString(R.string.wrong_current_password));
                        return;
                    } else {
                        if (RuntimeHelpers.areEqual(messageCode, "PASSWORD_BLOCKED")) {
                            ((ChangePasswordFragment) obj).handleWrongPasswordTooManyTimes((ServerException) appException);
                            return;
                        }
                        super.onError(appException);
                        return;
                    }
                }
                // Errors that are not ServerException use the default handling.
                super.onError(appException);
                return;
            case 2:
                if (appException instanceof ServerException) {
                    String messageCode2 = ((ServerException) appException).getMessageCode().code;
                    // Only these three codes go to the callback, for example SMS_CODE_EXPIRED; any
                    // other server code falls back to the superclass.
                    if (RuntimeHelpers.areEqual(messageCode2, "SMS_CODE_EXPIRED") || RuntimeHelpers.areEqual(messageCode2, "SMS_CODE_INVALID") || RuntimeHelpers.areEqual(messageCode2, "PHONE_NUMBER_ALREADY_EXIST")) {
                        ((Callback) obj2).invoke(appException);
                        return;
                    } else {
                        super.onError(appException);
                        return;
                    }
                }
                super.onError(appException);
                return;
            // Variant 1 errors always get the superclass handling.
            default:
                super.onError(appException);
                return;
        }
    }

    /**
     * Variant 1 shows the launcher's offline dialog in place of the default offline snackbar. All other
     * variants keep the superclass behaviour.
     */
    @Override
    public void onNetworkMissing() {
        int i = this.variant;
        Object obj = this.fragment;
        switch (i) {
            case 1:
                // The launcher's dialog controller must be set by now; if it is unset, this throws
                // with the field name.
                ErrorDialogController dialogController = ((LauncherFragment) obj).dialogController;
                if (dialogController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogController");
                    throw null;
                }
                dialogController.showOfflineDialog();
                return;
            default:
                super.onNetworkMissing();
                return;
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Variants 0 and 2 share handleResult, while variant 1 is handled inline.
        int i = this.variant;
        switch (i) {
            case 0:
                handleResult((EmptyResponse) o);
                return;
            case 1:
                List list = (List) o;
                // The list is only null-checked; its elements are not read.
                RuntimeHelpers.checkNotNullParameter(list, "data");
                LauncherFragment launcherFragment = (LauncherFragment) fragment;
                // The launcher data-store coroutine runs first, before the widget update and the
                // screen start.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new LauncherDataStoreCoroutine(launcherFragment));
                TraceId traceId = (TraceId) this.payload;
                // Widgets are refreshed with the TraceId payload from the variant 1 constructor.
                LineColorResolver.updateWidgets(context, traceId);
                Context context = this.context;
                RuntimeHelpers.checkNotNullExpressionValue(context, "$ctx");
                // After migration, the info screen is opened from the launcher fragment.
                launcherFragment.startActivity(new Intent(context, MigrationDoneInfoActivity.class));
                return;
            default:
                handleResult((EmptyResponse) o);
                return;
        }
    }

    /**
     * Variant 0 completes a password change. Any other variant is treated as SMS registration, so
     * this must be called only for variant 0 or 2, or the fragment cast fails.
     */
    public final void handleResult(EmptyResponse response) {
        int i = this.variant;
        FragmentControllerBase fragmentControllerBase = this.fragment;
        Context context = this.context;
        switch (i) {
            case 0:
                RuntimeHelpers.checkNotNullParameter(response, "data");
                int version = DatabaseVersion.current;
                // Data is backed up right after the password change, before any feedback is shown.
                BackupSupport.performBackup(context);
                Activity activity = ((ChangePasswordFragment) fragmentControllerBase).getActivity();
                Toast makeText = Toast.makeText(activity, R.string.password_changed, Toast.LENGTH_LONG);
                makeText.show();
                Activity activity2 = ((ChangePasswordFragment) fragmentControllerBase).getActivity();
                if (activity2 != null) {
                    // The caller sees the change as successful. A detached fragment skips this
                    // and the finish.
                    activity2.setResult(Activity.RESULT_OK);
                }
                // getActivity() is read again here; if it is null, the activity is neither given a
                // result nor finished.
                Activity activity3 = ((ChangePasswordFragment) fragmentControllerBase).getActivity();
                if (activity3 != null) {
                    activity3.finish();
                    return;
                }
                return;
            default:
                RuntimeHelpers.checkNotNullParameter(response, "data");
                RuntimeHelpers.checkNotNullExpressionValue(context, "$context");
                RegistrationEnterSmsVerificationCodeFragment registrationEnterSmsVerificationCodeFragment = (RegistrationEnterSmsVerificationCodeFragment) fragmentControllerBase;
                TraceId fragmentTraceId = registrationEnterSmsVerificationCodeFragment.getFragmentTraceId();
                IntentKey registrationSource = registrationEnterSmsVerificationCodeFragment.getRegistrationSource();
                PhoneNumber phoneNumber = registrationEnterSmsVerificationCodeFragment.getDataAndConsentsFromBundle().getPhoneNumber();
                // The trace ID and the registration source must both be non-null before the event
                // is built.
                RuntimeHelpers.checkNotNullParameter(fragmentTraceId, "traceId");
                RuntimeHelpers.checkNotNullParameter(registrationSource, "source");
                // LinkedHashMap keeps insertion order, so country, when present, comes before
                // source.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The country entry is added only when both the number and its country code exist.
                if (phoneNumber != null) {
                    String countryCode = phoneNumber.getCountryCode();
                    if (countryCode != null) {
                        linkedHashMap.put("country", countryCode);
                    }
                }
                // A fixed English locale keeps the value the same on every device; for example, a
                // constant FOO_BAR becomes foo_bar.
                String lowerCase = registrationSource.name().toLowerCase(Locale.ENGLISH);
                RuntimeHelpers.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                linkedHashMap.put("source", lowerCase);
                // The event is logged as reg_phone before navigation, so it is recorded even
                // though the screen then leaves.
                AnalyticsLogger.logEvent(context, fragmentTraceId, "reg_phone", linkedHashMap);
                registrationEnterSmsVerificationCodeFragment.doNavigateBackToSourceActivity();
                return;
        }
    }
}
