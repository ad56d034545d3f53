/*
 * Runs as a Kotlin one-argument callback when the location panel's action is tapped. It hides the
 * panel, then chooses a remedy from the LoadResult's payload. Three payloads start a system
 * settings screen through the fragment's context. Any other payload asks the same controller for
 * the location again.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.fragment.controller.LocationFragment;
import app.ticket2.LoadResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The location panel's main action (kind 21, LocationFragment.showError): mends what kept the
 * location away. Location off or Play services missing open the settings, a refusal for good opens
 * the app's own settings page, a plain refusal or a failed lookup asks again.
 */
public final class ActionCallback implements Function1<Object, Unit> {
    public final int kind;
    public final LocationFragment controller;
    public final LoadResult result;

    public ActionCallback(int kind, LocationFragment controller, LoadResult result) {
        this.kind = kind;
        this.controller = controller;
        this.result = result;
    }

    @Override
    public Unit invoke(Object panel) {
        LocationFragment controller = this.controller;
        // The panel is hidden before the context check, so it closes even when the fragment is
        // detached and nothing else happens.
        controller.hidePanel();
        Context context = controller.fragment.getContext();
        // A detached fragment has no context, and starting an activity needs one, so the tap ends
        // here.
        if (context == null) {
            return Unit.INSTANCE;
        }
        switch (result.payload) {
            case DISABLED:
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case PLAY_UNAVAILABLE:
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case DENIED_NO_NOT_ASK_AGAIN:
                // The package URI built from this app's own package name makes the details screen
                // open on this app's page, where the permission can be granted by hand.
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)));
                break;
            default:
                // Every other payload, a plain refusal included, runs the request again with the
                // controller's current active value.
                controller.requestLocation(controller.active);
                break;
        }
        return Unit.INSTANCE;
    }
}
