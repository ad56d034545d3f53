/*
 * Shows ConfirmUsePickupCodeFragment as a single-fragment screen, titles the action bar with the
 * download-ticket string and up navigation, and closes the screen when the up item is pressed.
 */
package no.calvadex.mobile.activity;

import android.os.Bundle;
import android.view.MenuItem;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.activity.fragment.ConfirmUsePickupCodeFragment;

public final class ConfirmUsePickupCodeActivity extends Hilt_ConfirmUsePickupCodeActivity<ConfirmUsePickupCodeFragment> {
    public static final int $stable = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        common.UiHelpers.setupActionBar(this, R.string.menu_download_ticket, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        checks.NullChecks.checkParameter(menuItem, "item");
        // 16908332 is the platform's android.R.id.home, so pressing up finishes this activity;
        // every other item falls through to the superclass.
        if (menuItem.getItemId() == 16908332) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        if (!handled) {
            return false;
        }
        return true;
    }
}
