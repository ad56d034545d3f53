package app.dalvolor;

import android.view.View;

import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity;

/**
 * Click handling for views in {@link DalvoLorActivity}.
 */
public final class MyPlaceClickListener implements View.OnClickListener {
    /**
     * Action to trigger: 0 for the primary action, any other value for the secondary one.
     */
    public final int action;
    /**
     * Passed to the static handlers on each click, and held for as long as the view keeps this
     * listener.
     */
    public final DalvoLorActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     *     Activity that handles the click.
     * @param action
     *     Action code.
     */
    public MyPlaceClickListener(DalvoLorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only code 0 selects the primary handler; every other value, negatives included, goes to
        // the secondary one.
        switch (action) {
            case 0:
                DalvoLorActivity.onPrimaryActionClick(activity, v);
                break;
            default:
                DalvoLorActivity.onSecondaryActionClick(activity, v);
                break;
        }
    }
}
