package app.provider

/**
 * Shared no-op callback, used where a () -> Unit is required but nothing should happen.
 */
private object UnitSupplier : () -> Unit {
    override fun invoke() {
    }
}
