package app.provider

/**
 * Finishes the route card's animated swap of its two rows (ValueSupplier mode 0, moved out of
 * the hub): the route's ends change places and the card redraws.
 */
class RouteSwapSupplier(val target: Any, val mode: Int) : () -> Any {
    override fun invoke(): Any {
                // Swap the from and to places of the entered route
                val view = target as RouteCardView
                val enteredRoute = view.enteredRoute
                val from = enteredRoute.from
                enteredRoute.from = enteredRoute.to
                enteredRoute.to = from
                view.refresh()
                // Cleared only after refresh so the swapped route is drawn before another swap can
                // be queued.
                view.swapPending = false
                return Unit
    }
}
