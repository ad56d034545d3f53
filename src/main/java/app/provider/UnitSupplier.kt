/*
 * Shared no-op callback; instance returns this same object.
 */
package app.provider

object UnitSupplier : () -> Unit {
    val instance: UnitSupplier get() = this

    override fun invoke() {
    }
}
