/*
 * Obtains the device's last known location for a host screen fragment and turns it into the
 * selection that resultCallback receives. requestLocation checks location services, Play services
 * and the fine location permission, then either reuses a fresh savedLocation or asks the fused
 * client. When the client succeeds, the location goes to LastLocationHandler. handleResult either
 * wraps a LocationInfo as an AutoDetectedZone directly or launches a lookup chosen by searchMode
 * and by whether transportSubmodes is empty, and failures go through showError. The
 * locationRequestPending flag is shared by every path: returnResult delivers only while it is set
 * and clears it, so each setting of the flag yields at most one callback.
 */
package app.fragment.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.login.ZeroConstants;
import app.login.TripLoader;
import app.login.FetchFilteredCoroutine;
import app.login.LoadDeparturesContinuation;
import app.login.LoadStopContinuation;
import app.util.AppGlobals;
import app.util.CollapseAnimation;
import app.service.Logger2;
import app.cards.StringFormatter;
import app.upgrade.AppStatusHolder;
import app.specs.BaseSpecConstants;
import app.ticket.CardAction;
import app.lambda.DispatchingLambda;
import app.remote.TransportFilter;
import app.model.Zone;
import app.ticket4.CollectionFactory;
import app.ticket2.FadeAnimator;
import app.ticket2.LoadResult;
import app.ticket2.LocationErrorType;
import app.ticket2.LocationInfo;
import app.transit.AbstractPickedLocation;
import app.transit.AutoDetectedZone;
import app.transit.CachedSelection;
import app.transit.StopItem;
import app.transit.StopSelection;
import app.transit.ZoneItem;
import app.dialog.DialogText;
import ticket.TraceIdFactory;
import instance.DatabaseVersion;
import app.format.DateTimeFormatUtils;
import app.checks.RuntimeChecks;
import kotlin.jvm.functions.Function1;
import app.compat.PermissionCompat;
import app.listeners.ScrollListener;
import app.actions.ActionCallback;
import app.core.VoidResult;
import androidx.activity.result.ActivityResultLauncher;
import app.contract.ResultContract;
import app.failure.FailureHandler;
import app.logging.LogConfig;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.activity.fragment.FragmentCallback2;
import no.calvadex.mobile.activity.fragment.MultiActionListener;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.CardNotificationPanel;

/**
 * Finds the device location for a fragment and resolves it to a stop or zone.
 */
public final class LocationFragment extends FragmentController {

  public static final String TAG = LocationFragment.class.getName();

  /**
   * Receives savedLocation from returnResult; the value is null when a lookup failed after the
   * saved selection was cleared.
   */
  public final Function1 resultCallback;
  public final BaseScreenFragment screenFragment;
  public final int tripType;
  public final List transportSubmodes;
  public final AppStatusHolder dataStoreManager;
  /**
   * Created once per controller and passed to every lookup that handleResult launches.
   */
  public final TraceId traceId;

  /**
   * Set while an answer is owed to resultCallback. requestLocation uses it to ignore a second
   * lookup, and returnResult delivers only while it is set, clearing it as it does.
   */
  public boolean locationRequestPending;
  /** False turns device location lookups off for this screen. */
  public boolean locationRequestEnabled = true;
  /**
   * Holds the last LoadResult passed to showError.
   */
  public LoadResult errorState;
  /**
   * Copied from requestLocation's argument on each call that gets past the enabled check.
   */
  public boolean active;
  /**
   * Stays null when Play services are missing or the fragment had no context at construction;
   * requestLocation throws on a null client only after the Play services check has passed.
   */
  public FusedLocationProviderClient fusedLocationClient;
  /**
   * The selection handed to resultCallback. It is read from the launching intent or from saved
   * state under "adl", cleared before a fresh lookup, and replaced by an AutoDetectedZone on the
   * ordinal 2 path of handleResult.
   */
  public CachedSelection savedLocation;

  /**
   * Its ordinal picks the branch in handleResult: 0 and 1 launch lookups, and 2 builds an
   * AutoDetectedZone locally.
   */
  public final LocationMode searchMode;

  /**
   * May stay null, in which case hidePanel and showError leave the panel alone.
   */
  public CardNotificationPanel notificationPanel;
  public final ErrorDialogController dialogController;
  public final OfflineSnackbarController offlineSnackbarController;

  public final ActivityResultLauncher activityResultLauncher;
  /**
   * Checked once here; when false, requestLocation reports PLAY_UNAVAILABLE instead of querying
   * the client.
   */
  public final boolean playServicesAvailable;

  /**
   * Prepares location lookups for the supplied {@link BaseScreenFragment}.
   */
  public LocationFragment(AppStatusHolder dataStoreManager, BaseScreenFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController, final FadeAnimator fragmentSnackbar, final int tripType, final List<Object> transportSubmodes, final LocationMode searchMode, Function1<? super app.transit.CachedSelection, kotlin.Unit> resultCallback) {
    super(fragment);
    RuntimeChecks.checkNotNullParameter(dataStoreManager, "dataStoreManager");
    RuntimeChecks.checkNotNullParameter(fragment, "fragment");
    RuntimeChecks.checkNotNullParameter(dialogController, "dialogController");
    RuntimeChecks.checkNotNullParameter(offlineSnackbarController, "offlineSnackbarController");
    RuntimeChecks.checkNotNullParameter(fragmentSnackbar, "fragmentSnackbar");
    RuntimeChecks.checkNotNullParameter(transportSubmodes, "transportSubmodes");

    this.dataStoreManager = dataStoreManager;
    this.screenFragment = fragment;
    this.dialogController = dialogController;
    this.offlineSnackbarController = offlineSnackbarController;
    this.tripType = tripType;
    this.transportSubmodes = transportSubmodes;
    this.searchMode = searchMode;
    this.resultCallback = resultCallback;
    this.traceId = TraceIdFactory.create();

    // Registered at construction because AndroidX requires activity-result launchers to be
    // registered before the fragment is started; requestLocation later launches it with the
    // permission name.
    ActivityResultLauncher launcher = fragment.registerForActivityResult(new ResultContract(0), new MultiActionListener(this, 1));
    RuntimeChecks.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
    activityResultLauncher = launcher;
    locationRequestPending = false;

    FragmentActivity activity = fragment.getActivity();
    RuntimeChecks.checkNotNullExpressionValue(activity, "getActivity(...)");
    playServicesAvailable = CollectionFactory.isPlayServicesAvailable(activity);
    if (playServicesAvailable) {
      Context context = fragment.getContext();
      if (context != null) {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        RuntimeChecks.checkNotNullExpressionValue(fusedLocationProviderClient, "getFusedLocationProviderClient(...)");
        this.fusedLocationClient = fusedLocationProviderClient;
      }
    }

    // Picks up a selection passed in the launching intent under "adl". A stale one is ignored, so
    // the first requestLocation does a real lookup.
    Bundle extras = fragment.getActivity().getIntent().getExtras();
    CachedSelection parcelable = extras != null ? (CachedSelection) extras.getParcelable("adl") : null;
    if (parcelable != null && !parcelable.isStale()) {
      this.savedLocation = parcelable;
    }
  }

  /**
   * Only request code 4045 with RESULT_OK reaches handleResult, and only when a LocationInfo sits
   * under "aduc" inside the "returnPackage" bundle; any other result is logged and dropped. "aduc"
   * is the key createResultFragment uses, and "returnPackage" is the key the replaying listeners
   * use.
   */
  @Override
  public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
    Logger2 logger = AppGlobals.LOGGER;
    Logger2.log(TAG, StringFormatter.format("Got activityResult requestCode ", requestCode, "/ resultCode: ", resultCode), true);
    if (requestCode == 4045) {
      if (resultCode == Activity.RESULT_OK) {
        if (data != null) {
          Bundle bundleExtra = data.getBundleExtra("returnPackage");
          if (bundleExtra != null) {
            LocationInfo locationInfo = (LocationInfo) bundleExtra.getParcelable("aduc");
            if (locationInfo != null) {
              handleResult(locationInfo);
            }
          }
        }
      }
    }
  }

  /**
   * Replaces whatever the constructor took from the intent with the saved-state value, and sets
   * null when no state was passed. No staleness test happens here; getSavedLocation and
   * requestLocation make that test.
   */
  @Override
  public final void handleCreate(Bundle savedInstanceState) {
    this.savedLocation = savedInstanceState != null ? (CachedSelection) savedInstanceState.getParcelable("adl") : null;
  }

  /**
   * Stores savedLocation, possibly null, under the same "adl" key that handleCreate reads.
   */
  @Override
  public final void handleSaveState(Bundle outState) {
    RuntimeChecks.checkNotNullParameter(outState, "outState");
    outState.putParcelable("adl", this.savedLocation);
  }

  /**
   * Wraps the location in a bundle under "aduc" and builds the FragmentCallback2 that handleResult
   * passes to each lookup it launches. Throws IllegalStateException when the fragment has no
   * context.
   */
  public final FragmentCallback2 createResultFragment(LocationInfo locationInfo) {
    Context context = this.fragment.getContext();
    if (context == null) {
      throw new IllegalStateException("No context");
    }

    Bundle data = new Bundle();
    data.putParcelable("aduc", locationInfo);

    BaseScreenFragment hostFragment = this.screenFragment;
    ErrorDialogController errorDialogController = this.dialogController;
    OfflineSnackbarController snackbarController = this.offlineSnackbarController;
    String title = context.getString(R.string.localizes_cap);
    return new FragmentCallback2(context, data, this, hostFragment, errorDialogController, snackbarController, title);
  }

  /** Asks for location update. */
  public final void requestLocation(final boolean active) {
    // Off when the screen already knows where the trip starts (the picker's FILTER_VALID stop).
    if (!locationRequestEnabled) {
      return;
    }
    // Recorded before the activity and context checks, so it changes even when the call returns
    // early.
    this.active = active;
    final Fragment hostFragment = this.fragment;
    FragmentActivity activity = hostFragment.getActivity();
    // With no activity or no context the call returns silently: no error panel and no callback.
    if (activity == null) {
      return;
    }

    Context context = hostFragment.getContext();
    if (context == null) {
      return;
    }

    // With location services off, showError shows DISABLED and, through returnResult, answers only
    // if a request was already pending.
    final boolean locationEnabled = RuntimeChecks.isLocationEnabled(activity);
    if (!locationEnabled) {
      showError(new LoadResult(LocationErrorType.DISABLED, null, null));
      return;
    }

    if (!playServicesAvailable) {
      showError(new LoadResult(LocationErrorType.PLAY_UNAVAILABLE, null, null));
      return;
    }

    FusedLocationProviderClient client = fusedLocationClient;
    final CachedSelection saved = savedLocation;
    if (PermissionCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
      this.hidePanel();
      // A fresh saved selection is answered at once. The flag is set only so that returnResult
      // will deliver it, even if a lookup is already running.
      if (saved != null && !saved.isStale()) {
        this.locationRequestPending = true;
        this.returnResult();
        return;
      }

      // A lookup is already in flight, so a second call does not start another.
      if (this.locationRequestPending) {
        return;
      }

      // Clearing first means a failed lookup delivers null rather than an old selection.
      this.savedLocation = null;
      this.locationRequestPending = true;
      // Reached only when Play services were available but the client was not created because the
      // fragment had no context at construction.
      if (fusedLocationClient == null) {
        RuntimeChecks.throwUninitializedPropertyAccessException("fusedLocationProviderClient");
        throw null;
      }

      // Success goes to LastLocationHandler. On failure, FailureHandler runs and returnResult
      // delivers the now-null savedLocation, ending the pending request.
      Task lastLocation = client.getLastLocation();
      LastLocationHandler actionHandler = new LastLocationHandler(this);
      ScrollListener successListener = new ScrollListener(actionHandler, 0);
      Task successTask = lastLocation.addOnSuccessListener(successListener);
      FailureHandler failureHandler = new FailureHandler(0);
      successTask.addOnFailureListener(failureHandler);
      successTask.addOnFailureListener(e -> returnResult());
    } else {
      String permission = "android.permission.ACCESS_FINE_LOCATION";
      // The system permission prompt is launched, and its answer comes back through the launcher
      // registered in the constructor; a denial that may not be asked again gets the settings panel.
      this.activityResultLauncher.launch(permission, null);
    }

  }

  /** Collapses the notification panel with an animation if it is showing. */
  public final VoidResult hidePanel() {
    var notificationPanel = this.notificationPanel;
    if (notificationPanel != null) {
      if (notificationPanel.getVisibility() == View.VISIBLE) {
        int measuredHeight = notificationPanel.getMeasuredHeight();
        Animation animation = new CollapseAnimation(notificationPanel, measuredHeight);
        // The duration in ms equals the panel height in dp: a 300 px panel at density 2.0
        // collapses in 150 ms.
        int duration = (int) ((float) measuredHeight / notificationPanel.getContext().getResources().getDisplayMetrics().density);
        animation.setDuration(duration);
        notificationPanel.startAnimation(animation);
      }

      // Returns VoidResult.INSTANCE whenever a panel exists, visible or not, and null when there
      // is none.
      return VoidResult.INSTANCE;
    } else {
      return null;
    }
  }

  /**
   * Builds one TransportFilter from tripType, the location and transportSubmodes, then branches on
   * searchMode's ordinal and on whether transportSubmodes is empty; ordinals outside 0 to 2 do
   * nothing. Each launched lookup shares this controller's dataStoreManager and traceId and
   * reports through a FragmentCallback2 from createResultFragment.
   */
  public final void handleResult(LocationInfo locationInfo) {
    List submodes = this.transportSubmodes;
    TransportFilter transportFilter = new TransportFilter(this.tripType, locationInfo, submodes);
    int modeOrdinal = this.searchMode.ordinal();
    String tag = TAG;
    TraceId traceId = this.traceId;
    AppStatusHolder store = this.dataStoreManager;

    if (modeOrdinal != 0) {
      if (modeOrdinal != 1) {
        // No lookup happens here: the location itself becomes an AutoDetectedZone and is delivered
        // at once through returnResult, which delivers only if locationRequestPending is set.
        if (modeOrdinal == 2) {
          CachedSelection detectedZone = new AutoDetectedZone(locationInfo, null);
          this.savedLocation = detectedZone;
          this.returnResult();
        }
      } else if (submodes.isEmpty()) {
        Logger2 logger = AppGlobals.LOGGER;
        Logger2.log(tag, "Using cached AutoDetectedStop", true);
        int zeroConstant = ZeroConstants.ZERO;
        FragmentCallback2 callback = createResultFragment(locationInfo);
        RuntimeChecks.checkNotNullParameter(store, "dataStoreManager");
        RuntimeChecks.checkNotNullParameter(traceId, "traceId");
        TripLoader tripLoader = new TripLoader(store, traceId, transportFilter, null);
        DateTimeFormatUtils.launchRequest(store, traceId, callback, tripLoader);
      } else {
        Logger2 logger = AppGlobals.LOGGER;
        Logger2.log(tag, "Getting new AutoDetectedStop", true);
        int zeroConstant = ZeroConstants.ZERO;
        FragmentCallback2 callback = createResultFragment(locationInfo);
        RuntimeChecks.checkNotNullParameter(store, "dataStoreManager");
        RuntimeChecks.checkNotNullParameter(traceId, "traceId");
        FetchFilteredCoroutine fetchFiltered = new FetchFilteredCoroutine(store, traceId, transportFilter, null);
        DateTimeFormatUtils.launchRequest(store, traceId, callback, fetchFiltered);
      }
    } else if (submodes.isEmpty()) {
      Logger2 logger = AppGlobals.LOGGER;
      Logger2.log(tag, "Using cached AutoDetectedZone", true);
      int zeroConstant = ZeroConstants.ZERO;
      FragmentCallback2 callback = createResultFragment(locationInfo);
      RuntimeChecks.checkNotNullParameter(store, "dataStoreManager");
      RuntimeChecks.checkNotNullParameter(traceId, "traceId");
      LoadStopContinuation continuation = new LoadStopContinuation(store, traceId, transportFilter, null);
      DateTimeFormatUtils.launchRequest(store, traceId, callback, continuation);
    } else {
      Logger2 logger = AppGlobals.LOGGER;
      Logger2.log(tag, "Getting new AutoDetectedZone", true);
      int zeroConstant = ZeroConstants.ZERO;
      FragmentCallback2 callback = createResultFragment(locationInfo);
      RuntimeChecks.checkNotNullParameter(store, "dataStoreManager");
      RuntimeChecks.checkNotNullParameter(traceId, "traceId");
      LoadDeparturesContinuation loadDepartures = new LoadDeparturesContinuation(store, traceId, transportFilter, null);
      DateTimeFormatUtils.launchRequest(store, traceId, callback, loadDepartures);
    }

  }

  /**
   * Returns savedLocation only while it is not stale; a stale or absent selection gives null.
   */
  public final CachedSelection getSavedLocation() {
    CachedSelection saved = this.savedLocation;
    return saved != null && !saved.isStale() ? this.savedLocation : null;
  }

  /**
   * Any StopSelection counts as the same location. Otherwise both savedLocation and other must
   * have a place, and the result is whether their zone ids compare equal through
   * RuntimeChecks.areEqual. For example, zone 12 against zone 12 matches, while zone 12 against
   * zone 7 does not.
   */
  public final boolean isSameLocation(AbstractPickedLocation other) {
    Logger2 logger = LogConfig.LOGGER;
    if (other instanceof StopSelection) {
      return true;
    }
    if (this.savedLocation != null && other.getPlace() != null) {
      Logger2 stopLogger;
      if (other instanceof StopItem) {
        stopLogger = LogConfig.LOGGER;
      }

      AbstractPickedLocation saved = this.savedLocation;
      if ((saved != null ? saved.getPlace() : null) != null) {
        String savedZoneId;
        String otherZoneId;
        // Each labelled block sets its zone id, or falls through to null when the place or its
        // zone is missing.
        findSavedZoneId:
        {
          findOtherZoneId:
          {
            ZoneItem otherPlace = other.getPlace();
            if (otherPlace != null) {
              Zone otherZone = otherPlace.zone;
              if (otherZone != null) {
                otherZoneId = otherZone.zoneId;
                break findOtherZoneId;
              }
            }

            otherZoneId = null;
          }

          AbstractPickedLocation current = this.savedLocation;
          if (current != null) {
            ZoneItem savedPlace = current.getPlace();
            if (savedPlace != null) {
              Zone savedZone = savedPlace.zone;
              if (savedZone != null) {
                savedZoneId = savedZone.zoneId;
                break findSavedZoneId;
              }
            }
          }

          savedZoneId = null;
        }

        boolean sameZone = RuntimeChecks.areEqual(otherZoneId, savedZoneId);
        return sameZone;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public final void returnResult() {
    // The snackbar controller's timer is cancelled on every call, before the pending check.
    offlineSnackbarController.cancelTimer();
    Fragment hostFragment = this.fragment;
    // When the fragment is detached or has no activity, nothing is delivered and the pending flag
    // stays set.
    if (hostFragment.isAdded() && hostFragment.getActivity() != null) {
      // A clear flag means the request was already answered or never started, so the result is
      // dropped.
      if (!this.locationRequestPending) {
        Logger2 logger = AppGlobals.LOGGER;
        String tag = TAG;
        Logger2.log(tag, "Search for location was cancelled. Not returning any results.", true);
      } else {
        // Cleared before the callback runs, so a requestLocation made from inside the callback is
        // not treated as a duplicate.
        this.locationRequestPending = false;
        this.resultCallback.invoke(this.savedLocation);
      }
    }
  }

  /**
   * Records the failure. When a panel and an activity exist and the never-ask-again preference for
   * this error is not set, it fills the panel with a title, a message and two actions. Texts from
   * result.status override the error type's resources when present.
   */
  public final void showError(LoadResult result) {
    Logger2 logger = AppGlobals.LOGGER;
    LocationErrorType errorType = result.payload;
    Logger2.warn(TAG, "Finding location failed with " + errorType.name());
    this.errorState = result;
    CardNotificationPanel panel = this.notificationPanel;

    FragmentActivity activity = this.fragment.getActivity();
    if (panel != null && activity != null) {
      int version = DatabaseVersion.CURRENT;
      RuntimeChecks.checkNotNullParameter(errorType, "error");
      SharedPreferences prefs = BaseSpecConstants.baseSpec.getPreferences(activity);
      // The key is "LocationProvider.NeverAskAgain." followed by errorType.key; a true value
      // suppresses the panel but not the callback.
      boolean dismissed = prefs.getBoolean("LocationProvider.NeverAskAgain." + errorType.key, false);
      if (!dismissed) {
        Resources resources = panel.getResources();
        RuntimeChecks.checkNotNullExpressionValue(resources, "getResources(...)");
        DialogText dialogText = result.status;
        CharSequence title;
        if (dialogText == null || (title = dialogText.title2) == null) {
          title = resources.getString(errorType.titleRes);
          RuntimeChecks.checkNotNullExpressionValue(title, "getString(...)");
        }
        panel.setTitle(title);

        resources = panel.getResources();
        RuntimeChecks.checkNotNullExpressionValue(resources, "getResources(...)");
        CharSequence message;
        if (dialogText == null || (message = dialogText.message2) == null) {
          message = resources.getString(errorType.messageRes);
          RuntimeChecks.checkNotNullExpressionValue(message, "getString(...)");
        }
        panel.setMessage(message);

        resources = panel.getResources();
        RuntimeChecks.checkNotNullExpressionValue(resources, "getResources(...)");
        CharSequence compactText;
        // The compact text uses the same message2-or-messageRes fallback as the full message.
        if (dialogText == null || (compactText = dialogText.message2) == null) {
          compactText = resources.getString(errorType.messageRes);
          RuntimeChecks.checkNotNullExpressionValue(compactText, "getString(...)");
        }
        panel.setCompactText(compactText);
        panel.setVisibility(View.VISIBLE);
        panel.requestFocus();

        resources = panel.getResources();
        RuntimeChecks.checkNotNullExpressionValue(resources, "getResources(...)");
        CharSequence actionText;
        if (dialogText == null || (actionText = dialogText.positiveText) == null) {
          actionText = resources.getString(errorType.actionTextRes);
          RuntimeChecks.checkNotNullExpressionValue(actionText, "getString(...)");
        }
        // The primary action uses positiveText or the type's action text and runs ActionCallback
        // with this controller and the result. The secondary text below always comes from
        // resources.
        ActionCallback actionCallback = new ActionCallback(21, this, result);
        CardAction primaryAction = new CardAction(actionText, actionCallback);

        resources = panel.getResources();
        RuntimeChecks.checkNotNullExpressionValue(resources, "getResources(...)");
        String secondaryText = resources.getString(errorType.secondaryActionTextRes);
        RuntimeChecks.checkNotNullExpressionValue(secondaryText, "getString(...)");
        DispatchingLambda secondaryCallback = new DispatchingLambda(this, result, activity, 26);
        CardAction secondaryAction = new CardAction(secondaryText, secondaryCallback);
        panel.setActions(primaryAction, secondaryAction);
      }
    }

    // Runs whether or not the panel was filled, so a pending request is answered with the current
    // savedLocation.
    this.returnResult();
  }

}
