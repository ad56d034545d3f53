/*
 * A base class for screens that react when the device's default network becomes available.
 * register and unregister add and remove a single callback, and the registered flag makes repeated
 * calls do nothing.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Listens for the device's default network while registered (between resume and pause); when a
 * network becomes available, [onNetworkAvailable] runs on the main thread.
 */
abstract class NetworkLogger {
    private val handler = Handler(Looper.getMainLooper())
    private var registered = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // ConnectivityManager delivers onAvailable on a background thread, so posting to the
            // main looper lets subclasses touch views.
            handler.post { onNetworkAvailable() }
        }
    }

    fun register(context: Context) {
        if (registered) return
        // Without a ConnectivityManager the call returns and the flag stays false, so a later
        // register tries again.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
        manager.registerDefaultNetworkCallback(callback)
        registered = true
    }

    fun unregister(context: Context) {
        if (!registered) return
        context.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(callback)
        registered = false
    }

    abstract fun onNetworkAvailable()
}
