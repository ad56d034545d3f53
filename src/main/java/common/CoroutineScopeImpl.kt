package common

import kotlin.coroutines.CoroutineContext
import te.CoroutineScopeWrapper

/** A coroutine scope over the given context (its Job and dispatcher decide where launched work runs). */
class CoroutineScopeImpl(override val coroutineContext: CoroutineContext) : CoroutineScopeWrapper
