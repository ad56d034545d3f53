/*
 * Every step forwards to one ActivityResultContracts.RequestPermission, so this contract behaves
 * exactly as that one does; kind is only stored for callers to read.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The activity-result contract LocationFragment registers (kind 0): ask for one runtime
 * permission; the answer is whether it was granted.
 */
public final class ResultContract extends ActivityResultContract<String, Boolean> {
    public final int kind;
    private final ActivityResultContracts.RequestPermission permission = new ActivityResultContracts.RequestPermission();

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, String input) {
        return permission.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
        // Returns a ready true result when the permission is already granted, so no system dialog
        // is launched; otherwise it returns null and the request goes ahead.
        return permission.getSynchronousResult(context, input);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        return permission.parseResult(resultCode, intent);
    }
}
