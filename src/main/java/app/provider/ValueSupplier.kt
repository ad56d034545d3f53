package app.provider

// SET ASIDE #1: imports of modes 1 and 2 in ValueSupplier.set-aside.txt

class ValueSupplier(val target: Any, val mode: Int) : () -> Any {
    override fun invoke(): Any {
        // Mode selects the behaviour and fixes the expected target type; a mismatched target
        // throws a ClassCastException.
        when (mode) {
            0 -> {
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
            // SET ASIDE #2: modes 1 and 2 in ValueSupplier.set-aside.txt (app.effects.ColorFade and zl.m_2 are in no file)
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}
