/*
 * Click listener with two behaviours picked by kind. Kind 0 opens the invalid-purchases screen.
 * Any other kind opens the phone dialer with the number that KeyUtils builds from the context.
 * Both start an activity from the stored context.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import no.calvadex.mobile.activity.ListInvalidPurchasesActivity;
import no.calvadex.mobile.activity.fragment.ListInvalidPurchasesFragment;
import no.calvadex.mobile.activity.fragment.ReservedSlotOne;

import common.Utils;
import app.util.KeyUtils;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;

    public NavigationClickListener(int i, Context context) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                ListInvalidPurchasesFragment.Companion reservedSlotOne = ListInvalidPurchasesFragment.Companion;
                Utils.checkNotNull(context);
                reservedSlotOne.getClass();
                context.startActivity(new Intent(context, ListInvalidPurchasesActivity.class));
                return;
            default:
                Utils.checkParameter(context, "$context");
                // ACTION_DIAL only fills in the number in the dialer and the user still places the
                // call, so no call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(KeyUtils.phoneNumberUri(context));
                context.startActivity(intent);
                return;
        }
    }
}
