package app.notifications;

import android.content.Context;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.ticket2.Authentication;
import loading.FragmentRequest;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.view.module.ElementButton;

/**
 * The answer to the password check that turns biometrics on (PasswordSettingsSection): the lock
 * row's switch shows the stored state afterwards. A failure shows its error dialog, whose answer
 * 4002 repeats the check with the password held; a server refusal drops that password first.
 */
public final class SwitchCallback extends FragmentRequest {
    public final PasswordSettingsSection section;
    public final ElementButton lockButton;

    public SwitchCallback(Context context, PasswordSettingsSection section, ElementButton button, Authentication auth, BaseScreenFragment screen, ErrorDialogController callbacks, OfflineSnackbarController router, ElementButton lockButton) {
        super(context, screen, callbacks, router, 4002, null, null, null, 224);
        this.section = section;
        this.lockButton = lockButton;
    }

    @Override
    public void onSuccess(Object data) {
        if (this.lockButton != null) {
            this.lockButton.setSwitch(true);
        }
    }

    @Override
    public void onError(AppException e) {
        this.section.updateVisibility();
        super.onError(e);
    }

    @Override
    public void onServerError(ServerException e) {
        this.section.password = null;
        this.section.updateVisibility();
        super.onServerError(e);
    }
}
