/*
 * Forwards a view click to one of two static PickDateFragment methods, chosen by the variant given
 * to the constructor. Variant 0 opens the date picker and any other value finishes with a result.
 * Both calls receive the stored fragment and the clicked view.
 */
package no.calvadex.mobile.activity.fragment;

import android.view.View;

public final class PickDateClickListener implements View.OnClickListener {

    public final PickDateFragment fragment;
    public final int variant;

    public PickDateClickListener(PickDateFragment pickDateFragment, int i) {
        this.variant = i;
        this.fragment = pickDateFragment;
    }

    @Override
    public void onClick(View view) {
        int i = this.variant;
        PickDateFragment pickDateFragment = this.fragment;
        switch (i) {
            case 0:
                PickDateFragment.openDatePicker(pickDateFragment, view);
                return;
            default:
                PickDateFragment.finishWithResult$lambda$3(pickDateFragment, view);
                return;
        }
    }
}
