package kotlinx.coroutines

// Stand-in for kotlinx-coroutines' internal CompletedWithCancellation (a resumed value with its
// cancellation handler), which versions before 1.9 had and 1.9 dropped; common/InfoPageUiKt.kt
// imports it from this package.
internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit,
)
