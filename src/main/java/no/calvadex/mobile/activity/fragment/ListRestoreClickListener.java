/*
 * Forwards a view click to one of two static ListRestoreFragment handlers, chosen by the variant
 * given to the constructor. Variant 0 calls the first handler and any other value calls the
 * second. Both handlers receive the stored fragment and the clicked view.
 */
package no.calvadex.mobile.activity.fragment;

import android.view.View;

public final class ListRestoreClickListener implements View.OnClickListener {

    public final ListRestoreFragment fragment;
    public final int variant;

    public ListRestoreClickListener(ListRestoreFragment listRestoreFragment, int i) {
        this.variant = i;
        this.fragment = listRestoreFragment;
    }

    @Override
    public void onClick(View view) {
        int i = this.variant;
        ListRestoreFragment listRestoreFragment = this.fragment;
        switch (i) {
            case 0:
                ListRestoreFragment.onCreateProgressView$lambda$1(listRestoreFragment, view);
                return;
            default:
                ListRestoreFragment.onCreateProgressView$lambda$2(listRestoreFragment, view);
                return;
        }
    }
}
