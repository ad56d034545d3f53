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


import pm.c0_2;
import pm.g_2;
import pm.n_2;
import pm.o_2;
import pm.q0_2;
import pm.r_2;
import pm.v0_2;
import pm.w0_2;

import qm.i_2;

import vl.d0_2;
import vl.v_2;
import vl.w_2;

public final class ApiClientFactory implements ApiClient {

    public final AutocompleteService service;

    public ApiClientFactory(d0_2 httpClient, o_2 moshiConverter, String baseUrl) {
        q0_2 platform = q0_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        v_2 baseUrlBuilder2 = new v_2();
        baseUrlBuilder2.b(null, baseUrl);
        w_2 baseUrl2 = baseUrlBuilder2.a();
        List paths = baseUrl2.f;
        // A trailing slash leaves an empty last path segment, and that is what is checked here.
        if (!"".equals(paths.get(paths.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl2);
        }
        converterFactories.add(moshiConverter);
        callAdapterFactories.add(new i_2());
        Executor executor = platform.a();
        ArrayList converterFactories2 = new ArrayList(callAdapterFactories);
        r_2 executorCallAdapter = new r_2(executor);
        int i = platform.a ? 1 : 0;
        // Call adapters are ordered: the user adapter first, then the platform extras, then the
        // executor adapter. The lookup takes the first adapter that matches.
        converterFactories2.addAll(i != 0 ? Arrays.asList(new pm.i_2[]{n_2.a, executorCallAdapter}) : Collections.singletonList(executorCallAdapter));
        // Capacity is the user converters plus the built-in converter plus at most one platform
        // converter.
        ArrayList converterFactories22 = new ArrayList(converterFactories.size() + 1 + i);
        g_2 builtInConverters = new g_2();
        builtInConverters.a = true;
        // Built-in converters come first so they take precedence over Moshi.
        converterFactories22.add(builtInConverters);
        converterFactories22.addAll(converterFactories);
        converterFactories22.addAll(i != 0 ? Collections.singletonList(c0_2.a) : Collections.emptyList());
        w0_2 retrofit = new w0_2(httpClient, baseUrl2, Collections.unmodifiableList(converterFactories22), Collections.unmodifiableList(converterFactories2), executor, false);
        if (!AutocompleteService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque deque = new ArrayDeque(1);
        deque.add(AutocompleteService.class);
        // Walks the whole superinterface tree; generic interfaces at any level are rejected.
        while (!deque.isEmpty()) {
            Class cls = (Class) deque.removeFirst();
            if (cls.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(cls.getName());
                if (cls != AutocompleteService.class) {
                    sb.append(" which is an interface of ");
                    sb.append(AutocompleteService.class.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(deque, cls.getInterfaces());
        }
        // When eager validation is enabled, each non-default, non-static method is parsed up
        // front, so bad declarations fail here rather than on first call.
        if (retrofit.e) {
            q0_2 platform2 = q0_2.c;
            for (Method method : AutocompleteService.class.getDeclaredMethods()) {
                if (!(platform2.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        Object proxy = Proxy.newProxyInstance(AutocompleteService.class.getClassLoader(), new Class[]{AutocompleteService.class}, new v0_2(retrofit));
        Intrinsics.checkNotNullExpressionValue(proxy, "create(...)");
        this.service = (AutocompleteService) proxy;
    }
}
