/*
 * A Function1 that ignores its panel argument. It writes one boolean preference keyed by the
 * result's payload key, then asks the controller to hide the panel.
 */
package app.lambda;

import android.app.Activity;

import app.fragment.controller.LocationFragment;
import app.specs.BaseSpecConstants;
import app.ticket2.LoadResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The location panel's second action (kind 26, LocationFragment.showError): "don't show again".
 * It stores the opt-out that showError reads (LocationProvider.NeverAskAgain.<error key>) and
 * hides the panel.
 */
public final class DispatchingLambda implements Function1<Object, Unit> {
    public final LocationFragment controller;
    public final LoadResult result;
    public final Activity activity;
    public final int kind;

    public DispatchingLambda(LocationFragment controller, LoadResult result, Activity activity, int kind) {
        this.controller = controller;
        this.result = result;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object panel) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a showError that runs right after already sees the opt-out.
        BaseSpecConstants.baseSpec.getPreferences(activity).edit()
                .putBoolean("LocationProvider.NeverAskAgain." + result.payload.key, true)
                .apply();
        controller.hidePanel();
        return Unit.INSTANCE;
    }
}
