/*
 * Builds the explicit intent that opens RenewTicketActivity, storing the long argument as an extra
 * under the key "ti".
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import checks.RuntimeChecks;
import no.calvadex.mobile.activity.RenewTicketActivity;

public final class RenewTicketIntents {
    public static Intent createIntent(long l, Context context) {
        RuntimeChecks.checkParameter(context, "context");
        Intent intent = new Intent(context, RenewTicketActivity.class);
        intent.putExtra("ti", l);
        return intent;
    }
}
