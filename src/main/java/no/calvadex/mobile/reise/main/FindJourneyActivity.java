/*
 * Activity that opens a journey search, optionally starting from a Place passed in the launch
 * intent. onCreate sets up the toolbar, checks Google Play services and registers two notification
 * channels. The first onResume reads the launch extras once; a Place then reaches a new
 * FindJourneyFragment through switchToFragmentWithExtra and switchToFragment. Each resume also
 * asks for a single location fix when both location permissions are granted.
 */
package no.calvadex.mobile.reise.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;


import java.util.concurrent.TimeUnit;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.MainActivity;
import no.calvadex.mobile.reise.model.entur.Place;
import no.calvadex.mobile.reise.travel.findjourney.FindJourneyFragment;

/**
 * The purpose of this activity is to find a specific journey/trip in a fast way for the user.
 */
public class FindJourneyActivity extends Hilt_FindJourneyActivity<FindJourneyFragment> {

    /**
     * Screen ids for switchToFragmentWithExtra; of these, only TRAVEL_PLANNER_FRAGMENT has a case
     * there.
     */
    public static final int TRAVEL_PLANNER_FRAGMENT = 0;
    public static final int STOPS_FRAGMENT = 1;
    public static final int MAP_FRAGMENT = 2;
    public static final int SETTINGS_FRAGMENT = 3;
    public static final int LOCATION_SETTINGS_REQUEST_START_PAGE = 0;
    public static final int LOCATION_SETTINGS_REQUEST_TRAVEL_PLANNER = 3;
    public static final int LOCATION_SETTINGS_REQUEST_MAP = 4;
    private static final String PREF_IS_MIGRATED = "isMigrated";
    private static final String PREF_VERSION_CODE = "versionCode";
    private static final String PREF_VERSION_NAME = "versionName";
    private static final String SELECTED_DRAWER_POSITION =
            "selected_navigation_drawer_position";
    private static final String PREF_USER_LEARNED_DRAWER =
            "navigation_drawer_learned";
    /**
     * One key serves createIntent, startIntendedAction and the fragment arguments, so a Place put
     * in by createIntent is read back under the same name at each step.
     */
    private static final String FROM_PLACE = "fromPlace";

    /**
     * Set by startIntendedAction on every path, so only the first onResume of this instance reads
     * the launch extras.
     */
    private boolean intendedActionHasStarted = false;

    /**
     * No extras, so startIntendedAction finds no place key and only sets its flag.
     */
    public static Intent createActivityIntent(
            @NonNull final Context context
    ) {
        return new Intent(context, FindJourneyActivity.class);
    }

    /**
     * Creates an intent that starts the journey search from a place.
     *
     * @param context   Context used for the intent
     * @param fromPlace The place to search from
     * @return Intent to create the activity
     */
    public static Intent createIntent(
            @NonNull final Context context,
            @NonNull final Place fromPlace
    ) {
        Intent intent = new Intent(context, FindJourneyActivity.class);
        // startIntendedAction reads this key and opens the travel planner with the place.
        intent.putExtra(FROM_PLACE, fromPlace);
        return intent;
    }

    /**
     * Only a status the user can resolve shows Google's dialog, with request code 0; other
     * failures go unreported and the activity carries on.
     */
    private void checkGoogleServicesVersion() {
        final GoogleApiAvailability googleApiAvailability =
                GoogleApiAvailability.getInstance();
        final int status =
                googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability
                        .getErrorDialog(
                                this,
                                status,
                                0
                        )
                        .show();
            }
        }
    }

    private LocationCallback getLocationCallback() {
        // Each call returns a new callback, so each onResume registers its own instance.
        return new FindJourneyLocationCallback();
    }

    /**
     * Checks whether both coarse and fine location permissions are granted.
     *
     * @return true if both are granted, false otherwise
     */
    private Boolean locationPermitted() {
        // Both must be granted; coarse access alone returns false and no location request is made.
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs on every onCreate, including after rotation; creating a channel whose id already exists
     * does not add a second channel.
     */
    private void setUpNotificationChannels() {

        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26, so older devices skip the whole block.
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int notificationColor = ContextCompat.getColor(this, R.color.background_gray_dark);
            // Travel notification channel
            // Channel ids come from string resources, so changing them creates new channels rather
            // than renaming the existing ones.
            NotificationChannel channel = new NotificationChannel(getString(R.string.travel_notification_channel_id),
                    getString(R.string.travel_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(notificationColor);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);

            // Severe Situations notification channel
            channel = new NotificationChannel(getString(R.string.severe_situations_notification_channel_id),
                    getString(R.string.severe_situations_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(notificationColor);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Checks "place" first, then FROM_PLACE, so if both are present only "place" is handled. A
     * null Place under either key switches nothing. Example: an intent from createIntent(context,
     * p) holds only FROM_PLACE, so this calls switchToFragmentWithExtra(TRAVEL_PLANNER_FRAGMENT,
     * p, false), and the new fragment is not put on the back stack.
     */
    private void startIntendedAction() {
        Bundle extras = this.getIntent().getExtras();

        if (extras != null && extras.containsKey("place")) {
            Place fromPlace = extras.getParcelable("place");
            if (fromPlace != null) {
                switchToFragmentWithExtra(MAP_FRAGMENT, fromPlace, false);
            }
            intendedActionHasStarted = true;
        } else if (extras != null && extras.containsKey(FROM_PLACE)) {
            Place fromPlace = extras.getParcelable(FROM_PLACE);
            if (fromPlace != null) {
                switchToFragmentWithExtra(TRAVEL_PLANNER_FRAGMENT, fromPlace, false);
            }
            intendedActionHasStarted = true;
            return;
        }

        intendedActionHasStarted = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Play services check and channel setup run after super.onCreate, on every creation of
        // the activity.
        super.onCreate(savedInstanceState);

        ui.ToolbarsKt.setupToolbar(this, R.string.title_travel_planner, true);
        checkGoogleServicesVersion();

        setUpNotificationChannels();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handleUp receives MainActivity as the parent to navigate up to.
        return handleUp(item, MainActivity.class);
    }

    /**
     * The lint warning is suppressed because the request below runs only after locationPermitted
     * returns true.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();

        // Guarded so later resumes, for example after returning from another screen, do not
        // re-read the intent and replace the fragment the user is on.
        if (!intendedActionHasStarted) {
            startIntendedAction();
        }

        if (locationPermitted()) {
            FusedLocationProviderClient fusedLocationClient =
                    LocationServices.getFusedLocationProviderClient(this);

            // Asks for one high-accuracy fix: setNumUpdates(1) ends the request after the first
            // result, the 10-second expiration ends it if none arrives, and the 16 ms interval
            // matters only until that first update. Results are delivered on the main looper.
            fusedLocationClient.requestLocationUpdates(
                    LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setInterval(16)
                            .setExpirationDuration(TimeUnit.SECONDS.toMillis(10))
                            .setNumUpdates(1),
                    getLocationCallback(),
                    Looper.getMainLooper()
            );
        }
    }

    /**
     * Replaces whatever is in R.id.content_frame and commits without allowing state loss.
     */
    public void switchToFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager =
                getSupportFragmentManager();
        FragmentTransaction transaction =
                fragmentManager.beginTransaction();

        // Show the fragment in the container view.
        transaction.replace(
                R.id.content_frame,
                fragment,
                null
        );

        // Fragment open transition
        transaction.setTransition(4097);

        if (addToBackStack) {
            // addToBackStack(null) throws if the transaction forbids back-stack use.
            transaction.addToBackStack(null);
        }
        // commit() runs the replacement asynchronously and throws if the activity has already
        // saved its state, so callers must use this before that point; startIntendedAction calls
        // it from onResume.
        transaction.commit();
    }

    /**
     * Only TRAVEL_PLANNER_FRAGMENT with a Place extra replaces the content; any other id, or an
     * extra of another type, leaves the screen unchanged.
     */
    public void switchToFragmentWithExtra(int fragment, Object extra, boolean addToBackStack) {
        switch (fragment) {
            case TRAVEL_PLANNER_FRAGMENT: {
                if (extra instanceof Place) {
                    Place fromPlace = (Place) extra;

                    // A new fragment is built on each call, and the Place goes into its arguments
                    // bundle under FROM_PLACE, so it is kept when the fragment is recreated.
                    Fragment findJourneyFragment = new FindJourneyFragment();
                    Bundle arguments = new Bundle();
                    arguments.putParcelable(FROM_PLACE, fromPlace);
                    findJourneyFragment.setArguments(arguments);
                    switchToFragment(findJourneyFragment, addToBackStack);
                }
                break;
            }
        }
    }
}
