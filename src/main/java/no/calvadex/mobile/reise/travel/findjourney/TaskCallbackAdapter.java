/*
 * Bridges Retrofit and Play services task callbacks into a suspended Kotlin continuation. Every
 * callback resumes target, either with a value or with a failure built by ResultKt.createFailure.
 * kind chooses how a Retrofit response becomes that result. Kind 0 requires a non-null body on
 * success, kind 1 passes the body through even when it is null, and any other kind hands over the
 * whole Response without checking its status. Task cancellation and task failure both resume with
 * null rather than an error.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import java.lang.reflect.Method;

import kotlin.KotlinNullPointerException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCallbackAdapter implements OnCanceledListener, OnFailureListener, Callback {

    /**
     * The continuation that every callback resumes.
     */
    public final Continuation target;
    /**
     * Selects the response handling in onResponse. 0 and 1 have distinct paths, and every other
     * value takes the default path.
     */
    public final int kind;

    public TaskCallbackAdapter(Continuation target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            // Kind 0 resumes with the body. It resumes with a failure when the status is outside
            // 200 to 299 or when a successful body is null.
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (body == null) {
                        Request request = call.request();
                        // The Invocation tag identifies the Retrofit interface method behind this
                        // call. If the tag is missing, throwNpe throws NullPointerException.
                        Object invocation = request.tag(Invocation.class);
                        if (invocation == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Method method = ((Invocation) invocation).method();
                        Intrinsics.checkNotNullExpressionValue(method, "method");
                        Class declaringClass = method.getDeclaringClass();
                        Intrinsics.checkNotNullExpressionValue(declaringClass, "method.declaringClass");
                        // For example, a method trips on interface a.b.Api gives "Response from
                        // a.b.Api.trips was null but response body type was declared as non-null".
                        String message = "Response from " + declaringClass.getName() + "." + method.getName()
                                + " was null but response body type was declared as non-null";
                        target.resumeWith(ResultKt.createFailure(new KotlinNullPointerException(message)));
                    } else {
                        target.resumeWith(body);
                    }
                } else {
                    // For a non-2xx status, the continuation resumes with an HttpException that
                    // holds the response.
                    target.resumeWith(ResultKt.createFailure(new HttpException(response)));
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    // Kind 1 does not check for a null body, so a successful empty response
                    // resumes with null.
                    target.resumeWith(response.body());
                } else {
                    target.resumeWith(ResultKt.createFailure(new HttpException(response)));
                }
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // The raw Response is resumed even for error status codes, so the resumed code
                // must check it itself.
                target.resumeWith(response);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Every kind treats a transport failure the same way: t becomes the continuation's
        // exception.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                target.resumeWith(ResultKt.createFailure(t));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                target.resumeWith(ResultKt.createFailure(t));
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                target.resumeWith(ResultKt.createFailure(t));
        }
    }

    @Override
    public void onCanceled() {
        // Cancellation resumes with a null value, not with an exception.
        switch (kind) {
            case 0:
                target.resumeWith(null);
                return;
            default:
                target.resumeWith(null);
        }
    }

    @Override
    public void onFailure(Exception it) {
        // The exception is null-checked and then not passed on. The continuation receives null as
        // a normal value.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                target.resumeWith(null);
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                target.resumeWith(null);
        }
    }
}
