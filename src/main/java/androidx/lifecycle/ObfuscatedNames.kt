/*
 * Short alias names for the realtime refresh runnable and for MutableLiveData, with the generic
 * parameter kept.
 */
package androidx.lifecycle

/*
 * Names the R8 hubs (app.callbacks.DispatchLambda) give lifecycle pieces: u1_2 is the
 * realtime views' pending-refresh runnable (RealtimeNearbyView names it so too), w0_2 a MutableLiveData.
 */
typealias u1_2 = LifecycleRunnable
typealias w0_2<T> = MutableLiveData<T>
