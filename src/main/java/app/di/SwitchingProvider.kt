package app.di

import android.net.ConnectivityManager
import com.serjltt.moshi.adapters.Wrapped
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import datastore.PreferencesCorruptionFallback
import datastore.PreferencesRepository
import interceptors.HeadersInterceptor
import interceptors.NetworkConnectivityInterceptor
import java.lang.reflect.ParameterizedType
import javax.net.SocketFactory
import lc.h0_2
import app.network.DelegatingSocketFactory
import no.calvadex.mobile.activity.fragment.ContextValueLambda
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.map.MapApiImpl
import no.calvadex.mobile.reise.network.converters.PlaceTypeAdapter
import repository.AppDatabaseRepository
import app.coroutines.j0_2
import app.dispatch2.h1_2
import vl.c0_2
import vl.d0_2

/**
 * One provider class serves many bindings, and id picks which object get() builds. An id outside
 * 0..12 throws AssertionError carrying that id.
 */
class SwitchingProvider<T>(
    val component: ApplicationComponent,
    val id: Int
) : qb.a_2<T> {
    /**
     * The cast to T is unchecked, so each id must match the type its caller expects. A mismatch
     * fails at the caller's use of the value, not here.
     */
    override fun get(): T {
        when (id) {
            0 -> {
                return AppDatabase.getInstance() as T
            }
            1 -> {
                return MigratorWorkerFactory(this) as T
            }
            2 -> {
                val dataStore = component.dataStoreProvider.get()
                return PreferencesRepository(dataStore) as T
            }
            3 -> {
                val context = component.contextModule.context
                val corruptionHandler = a4.b_2(PreferencesCorruptionFallback.INSTANCE)
                val migrations = listOf(
                    c4.l_2.a(context, "AppStatusPref.updateNeeded"),
                    c4.l_2.a(context, "AppStatusPref.v2MigrateNeeded")
                )
                val scope = p8.b_2.b(j0_2.c.plus(h0_2.i()))
                val produceFile = h1_2(ContextValueLambda(1, context), 7)
                val initTasks = listOf(z3.d_2(migrations, null))
                val delegate = z3.j0_2(produceFile, initTasks, corruptionHandler, scope)
                return d4.d_2(delegate) as T
            }
            4 -> {
                // Cases 4 and 5 build the same factory class and differ only in the second
                // argument, 0 or 1.
                return TicketWorkerFactory(this, 0) as T
            }
            5 -> {
                return TicketWorkerFactory(this, 1) as T
            }
            6 -> {
                // Cases 6 and 10 build identical clients from the same two interceptor providers.
                // Each call wraps the default SocketFactory anew.
                val headersInterceptor = component.headersInterceptorProvider.get()
                val networkConnectivityInterceptor = component.networkConnectivityInterceptorProvider.get()
                val factory = SocketFactory.getDefault()
                val socketFactory = DelegatingSocketFactory(factory)
                val client: c0_2 = rb.m_2.N(headersInterceptor, networkConnectivityInterceptor, socketFactory)
                return d0_2(client) as T
            }
            7 -> {
                val context = component.contextModule.context
                return HeadersInterceptor(context) as T
            }
            8 -> {
                val context = component.contextModule.context
                // The connectivity manager is looked up, but the interceptor is built without it
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                return NetworkConnectivityInterceptor() as T
            }
            9 -> {
                return MapApiImpl(component.mapService()) as T
            }
            10 -> {
                val headersInterceptor = component.headersInterceptorProvider.get()
                val networkConnectivityInterceptor = component.networkConnectivityInterceptorProvider.get()
                val factory = SocketFactory.getDefault()
                val socketFactory = DelegatingSocketFactory(factory)
                val client: c0_2 = rb.m_2.N(headersInterceptor, networkConnectivityInterceptor, socketFactory)
                return d0_2(client) as T
            }
            11 -> {
                val builder = dh.c_2(2)
                val wrappedFactory = Wrapped.ADAPTER_FACTORY
                // Inserting at index b and then incrementing it keeps factories added this way in
                // call order. They stay ahead of anything appended to the tail.
                builder.a.add(builder.b++, wrappedFactory)
                val adapter = PlaceTypeAdapter()
                val toJsonMethods = ArrayList<ab.d_2>()
                val fromJsonMethods = ArrayList<ab.d_2>()
                // Collects the @ToJson and @FromJson methods across the adapter's class hierarchy
                var clazz: Class<*> = PlaceTypeAdapter::class.java
                // The walk stops at Any, so methods declared on Object are never scanned. A
                // subclass's methods are collected before its superclass's.
                while (clazz != Any::class.java) {
                    for (method in clazz.declaredMethods) {
                        if (method.isAnnotationPresent(ab.j0_2::class.java)) {
                            // Needed so private or otherwise inaccessible annotated methods can
                            // still be invoked.
                            method.isAccessible = true
                            val genericReturnType = method.genericReturnType
                            val genericParameterTypes = method.genericParameterTypes
                            val parameterAnnotations = method.parameterAnnotations
                            val adapterMethod: ab.d_2
                            // This is the delegating @ToJson form: writer first, void return,
                            // value second, and every later parameter a parameterized JsonAdapter.
                            // With exactly two parameters, the range 2 until 2 is empty and all()
                            // is true. toJson(JsonWriter, Place, JsonAdapter<X>) checks only index
                            // 2.
                            if (genericParameterTypes.size >= 2 &&
                                genericParameterTypes[0] == JsonWriter::class.java &&
                                genericReturnType == Void.TYPE &&
                                (2 until genericParameterTypes.size).all { index ->
                                    val type = genericParameterTypes[index]
                                    type is ParameterizedType && type.rawType == JsonAdapter::class.java
                                }
                            ) {
                                // Qualifiers come from the value parameter at index 1, not from
                                // the writer.
                                val qualifiers = bb.f_2.f(parameterAnnotations[1])
                                val type = genericParameterTypes[1]
                                adapterMethod = ab.b_2(
                                    type, qualifiers, adapter, method, genericParameterTypes.size, 2, 0
                                )
                            } else {
                                // Any other shape must be R toJson(T): exactly one parameter and a
                                // non-void return. Everything else throws with the accepted shapes
                                // listed.
                                if (genericParameterTypes.size != 1 || genericReturnType == Void.TYPE) {
                                    throw IllegalArgumentException(
                                        "Unexpected signature for " + method +
                                            ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n"
                                    )
                                }
                                val methodQualifiers = bb.f_2.f(method.annotations)
                                val parameterQualifiers = bb.f_2.f(parameterAnnotations[0])
                                // Nullability is matched by simple name only, so any annotation
                                // named Nullable counts, whatever its package.
                                val nullable = parameterAnnotations[0].any {
                                    it.annotationClass.java.simpleName == "Nullable"
                                }
                                val type = genericParameterTypes[0]
                                adapterMethod = ab.c_2(
                                    type, parameterQualifiers, adapter, method, genericParameterTypes.size, nullable,
                                    genericParameterTypes, genericReturnType, parameterQualifiers, methodQualifiers, 0
                                )
                            }
                            // The search covers methods already collected, including ones from
                            // subclasses lower in the hierarchy. A match fails registration
                            // instead of letting one method silently win.
                            val conflicting = ab.e_2.b(toJsonMethods, adapterMethod.a, adapterMethod.b)
                            if (conflicting != null) {
                                throw IllegalArgumentException(
                                    "Conflicting @ToJson methods:\n    " + conflicting.d + "\n    " + adapterMethod.d
                                )
                            }
                            toJsonMethods.add(adapterMethod)
                        }
                        // This check is independent of the @ToJson one, so a method carrying both
                        // annotations is registered in both lists.
                        if (method.isAnnotationPresent(ab.m_2::class.java)) {
                            method.isAccessible = true
                            val genericReturnType = method.genericReturnType
                            val methodQualifiers = bb.f_2.f(method.annotations)
                            val genericParameterTypes = method.genericParameterTypes
                            val parameterAnnotations = method.parameterAnnotations
                            val adapterMethod: ab.d_2
                            // This is the delegating @FromJson form: reader first, non-void
                            // return, and every later parameter a parameterized JsonAdapter.
                            // fromJson(JsonReader) alone passes, because the range 1 until 1 is
                            // empty.
                            if (genericParameterTypes.size >= 1 &&
                                genericParameterTypes[0] == JsonReader::class.java &&
                                genericReturnType != Void.TYPE &&
                                (1 until genericParameterTypes.size).all { index ->
                                    val type = genericParameterTypes[index]
                                    type is ParameterizedType && type.rawType == JsonAdapter::class.java
                                }
                            ) {
                                // It is keyed on the return type and method qualifiers, since the
                                // produced value is what the method supplies.
                                adapterMethod = ab.b_2(
                                    genericReturnType, methodQualifiers, adapter, method, genericParameterTypes.size, 1, 1
                                )
                            } else {
                                if (genericParameterTypes.size != 1 || genericReturnType == Void.TYPE) {
                                    throw IllegalArgumentException(
                                        "Unexpected signature for " + method +
                                            ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n"
                                    )
                                }
                                val parameterQualifiers = bb.f_2.f(parameterAnnotations[0])
                                val nullable = parameterAnnotations[0].any {
                                    it.annotationClass.java.simpleName == "Nullable"
                                }
                                adapterMethod = ab.c_2(
                                    genericReturnType, methodQualifiers, adapter, method, genericParameterTypes.size, nullable,
                                    genericParameterTypes, genericReturnType, parameterQualifiers, methodQualifiers, 1
                                )
                            }
                            val conflicting = ab.e_2.b(fromJsonMethods, adapterMethod.a, adapterMethod.b)
                            if (conflicting != null) {
                                throw IllegalArgumentException(
                                    "Conflicting @FromJson methods:\n    " + conflicting.d + "\n    " + adapterMethod.d
                                )
                            }
                            fromJsonMethods.add(adapterMethod)
                        }
                    }
                    clazz = clazz.superclass
                }
                // An adapter with no annotated method anywhere in its hierarchy is rejected rather
                // than registered as a no-op.
                if (toJsonMethods.isEmpty() && fromJsonMethods.isEmpty()) {
                    throw IllegalArgumentException(
                        "Expected at least one @ToJson or @FromJson method on " + PlaceTypeAdapter::class.java.name
                    )
                }
                val adapterMethodsFactory = ab.e_2(toJsonMethods, fromJsonMethods)
                // This is inserted after the Wrapped factory, so it keeps its place ahead of the
                // tail entry.
                builder.a.add(builder.b++, adapterMethodsFactory)
                val lastFactory = za.a_2(7)
                // Plain add() appends at the end, so this factory sits after both inserted ones
                // whatever b is.
                builder.a.add(lastFactory)
                val moshi = Moshi(builder)
                return rm.a_2(moshi) as T
            }
            12 -> {
                val database = component.appDatabaseProvider.get()
                return AppDatabaseRepository(database) as T
            }
            else -> {
                throw AssertionError(id)
            }
        }
    }
}
