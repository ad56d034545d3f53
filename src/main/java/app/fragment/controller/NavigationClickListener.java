/*
 * Click handler for the error view's buttons that opens an outside screen chosen by the action
 * code: 0 the store page, 1 the date settings, and any other value the network settings.
 */
package app.fragment.controller;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import navigation.ScreenActions;
import util.Utils;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Set at construction; ErrorDialogPresenter passes 0 for an unsupported version, 1 for a wrong
     * client time and 2 for the offline state.
     */
    public final int action;
    public final ErrorDialogPresenter owner;

    public NavigationClickListener(ErrorDialogPresenter errorDialogPresenter, int action) {
        this.action = action;
        this.owner = errorDialogPresenter;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity;
        FragmentController fragmentController = this.owner;
        switch (action) {
            case 0:
                activity = fragmentController.fragment.getActivity();
                Utils.openStorePage(activity);
                break;
            case 1:
                activity = fragmentController.fragment.getActivity();
                ScreenActions.openDateSettings(activity);
                break;
            // Every code other than 0 and 1 lands here, including 2 from the offline retry button.
            default:
                activity = fragmentController.fragment.getActivity();
                Utils.openNetworkSettings(activity);
                break;
        }
    }
}
