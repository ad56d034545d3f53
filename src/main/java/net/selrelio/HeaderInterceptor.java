package net.selrelio;

import kotlin.jvm.internal.Intrinsics;

import am.f_2;

import android.content.Context;
import android.os.Build;

import app.cards.StringFormatter;

import java.util.UUID;

import no.fylkestrafikk.tromsbillett.R;

import vl.f0_2;
import vl.i0_2;
import vl.k0_2;
import vl.x_2;

/**
 * Adds the app's fixed headers to every outgoing request before passing it down the chain.
 */
public final class HeaderInterceptor implements x_2 {
    public final Context context;
    public final String userAgent;

    public HeaderInterceptor(Context context) {
        this.context = context;
        // Built once per instance, e.g. "android:com.example.ticketapp/8.5.3 (build:2170,
        // model:Acme X1)" for manufacturer "Acme" and model "X1".
        this.userAgent = StringFormatter.appendAndBuild(
                new StringBuilder("android:com.example.ticketapp/8.5.3 (build:2170, model:")
                        .append(Build.MANUFACTURER).append(' '),
                Build.MODEL,
                ')');
    }

    @Override
    public final k0_2 a(f_2 chain) {
        // Whole seconds since the epoch, taken before the rest of the headers are built, e.g.
        // 1700000000123 ms gives "1700000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        g9.b_2 request = chain.e;
        f0_2 builder = request.p();
        builder.b("Accept", "application/json");
        builder.b("User-Agent", this.userAgent);
        Context context = this.context;
        String language = context.getString(R.string.api_language_header_value);
        Intrinsics.checkNotNullExpressionValue(language, "getString(...)");
        builder.b("X-AppLanguage", language);
        // A fresh random id per request, so retries through this interceptor get distinct ids.
        String messageId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(messageId, "toString(...)");
        builder.b("LogMessageId", messageId);
        builder.b("Time", timestamp);
        builder.b("ET-Client-Name", "your-client-name");
        // Carries over the original method and body so only headers change.
        builder.c((String) request.c, (i0_2) request.e);
        return chain.b(builder.a());
    }
}
