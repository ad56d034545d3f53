/*
 * A click listener that takes its behaviour from a kind number fixed at construction. Only kind 2
 * does anything: it opens the system's wireless settings screen. The target field is stored but
 * never read here.
 */
package click;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Click listener of the offline card (kind 2): its settings row opens the system's wireless and
 * network settings from the card's activity, so the user can go online. Other kinds were other
 * listeners merged under this name; none of them is written.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Activity activity;

    public ClickHandler(int kind, Object target, Activity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // For every kind except 2 the click does nothing.
        if (kind == 2) {
            // Starting the activity from an Activity context means no new-task flag is needed. An
            // Activity.startActivity call throws ActivityNotFoundException if no app handles the
            // action.
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
