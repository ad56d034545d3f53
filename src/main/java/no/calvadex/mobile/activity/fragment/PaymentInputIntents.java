/*
 * Builds the Intent that opens PaymentInputActivity. The extras are the trace id's value, the
 * payment URL under the key confirmationUrl, the agreement flag and a Parcelable return package.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.activity.PaymentInputActivity;
import no.calvadex.mobile.restful.TraceId;

public final class PaymentInputIntents {
    public static Intent createPaymentInputIntent(Context context, TraceId traceId, String paymentUrl, boolean createAgreement, Parcelable returnPackage) {
        // Only traceId and paymentUrl are checked for null here; returnPackage is stored as given.
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        Intrinsics.checkNotNullParameter(paymentUrl, "paymentUrl");
        Intent intent = new Intent(context, PaymentInputActivity.class);
        intent.putExtra("traceId", traceId.value);
        intent.putExtra("confirmationUrl", paymentUrl);
        intent.putExtra("createAgreement", createAgreement);
        intent.putExtra("returnPackage", returnPackage);
        return intent;
        
    }
}
