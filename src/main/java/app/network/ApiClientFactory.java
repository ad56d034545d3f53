/*
 * Creates the autocomplete API service as a Retrofit proxy over the given HTTP client, JSON
 * converter and base URL. The constructor first checks that the service type is an interface. It
 * then checks that neither it nor any interface it extends declares type parameters. Only after
 * that does it ask Retrofit for the proxy, which it keeps in service.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;


import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiClientFactory implements ApiClient {

    public final AutocompleteService service;

    public ApiClientFactory(OkHttpClient httpClient, Converter.Factory moshiConverter, String baseUrl) {
        // Retrofit checks that baseUrl ends in '/'; answers are decoded by the Moshi converter and
        // the RxJava call adapter gives the service's Observable/Maybe results.
        Retrofit retrofit = new Retrofit.Builder().client(httpClient).baseUrl(baseUrl).addConverterFactory(moshiConverter).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // Retrofit can only proxy interfaces, so a class fails here before any proxy is made.
        if (!AutocompleteService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque deque = new ArrayDeque(1);
        deque.add(AutocompleteService.class);
        // Breadth-first walk over the service and all its super-interfaces; an interface reached
        // by two paths is checked twice, which changes nothing.
        while (!deque.isEmpty()) {
            Class cls = (Class) deque.removeFirst();
            if (cls.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(cls.getName());
                // For a parent interface the message also names the service, so the error points
                // at both the generic parent and the API that inherits it.
                if (cls != AutocompleteService.class) {
                    sb.append(" which is an interface of ");
                    sb.append(AutocompleteService.class.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(deque, cls.getInterfaces());
        }
        Object proxy = retrofit.create(AutocompleteService.class);
        Intrinsics.checkNotNullExpressionValue(proxy, "create(...)");
        this.service = (AutocompleteService) proxy;
    }
}
