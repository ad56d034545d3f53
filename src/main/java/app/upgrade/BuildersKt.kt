@file:JvmName("BuildersKt")

package app.upgrade

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * kotlinx.coroutines' runBlocking for the Java stores of this package: the same call, without the
 * checked InterruptedException that the library's Java signature declares.
 */
fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.runBlocking(context, block)
