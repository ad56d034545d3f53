/*
 * Gives BackupInfo a do-nothing onSuccess and sends server errors down the general onError path,
 * so a subclass that overrides only onError also hears about server failures.
 */
package loading;

import android.content.Context;

import app.loading.BackupInfo;
import no.calvadex.mobile.exception.ServerException;

/**
 * A request callback that needs only a context: its outcomes do nothing unless a subclass
 * overrides them; a server error is handed to onError.
 */
public class ContextRequest extends BackupInfo {

    public ContextRequest(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onServerError(ServerException e) {
        onError(e);
    }
}
