/*
 * OkHttp interceptor that copies each outgoing request, sets fixed and per-request headers on the
 * copy and passes it down the chain. The User-Agent is built once per instance from the device
 * manufacturer and model, while the language, message id and timestamp are computed on every call.
 */
package net.selrelio;

import kotlin.jvm.internal.Intrinsics;


import android.content.Context;
import android.os.Build;

import app.cards.StringFormatter;

import java.util.UUID;

import no.fylkestrafikk.tromsbillett.R;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class HeaderInterceptor implements Interceptor {
    public final Context context;
    public final String userAgent;

    public HeaderInterceptor(Context context) {
        this.context = context;
        this.userAgent = StringFormatter.appendAndBuild(
                new StringBuilder("android:com.example.ticketapp/8.5.3 (build:2170, model:")
                        .append(Build.MANUFACTURER).append(' '),
                Build.MODEL,
                ')');
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        // Whole seconds since the epoch, truncated: 12,345 ms becomes "12".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any value the caller already set under the same name, so these headers
        // always win.
        builder.header("Accept", "application/json");
        builder.header("User-Agent", this.userAgent);
        Context context = this.context;
        String language = context.getString(R.string.api_language_header_value);
        Intrinsics.checkNotNullExpressionValue(language, "getString(...)");
        builder.header("X-AppLanguage", language);
        // A new random UUID on every pass through intercept, so no two requests sent through here
        // share a LogMessageId.
        String messageId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(messageId, "toString(...)");
        builder.header("LogMessageId", messageId);
        builder.header("Time", timestamp);
        builder.header("ET-Client-Name", "your-client-name");
        // Keeps the original method and body on the rebuilt request.
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }
}
