/*
 * OkHttp interceptor that forwards the request unchanged and returns the chain's response as is.
 */
package net.selrelio;


import okhttp3.Response;
import okhttp3.Interceptor;

public final class ProceedInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        return chain.proceed(chain.request());
    }
}
