/*
 * When invoked, adds the module's views into the container found in the given view.
 */
package app.fragment.controller

import android.view.View
import android.view.ViewGroup
import app.tickets2.TicketModule
import no.fylkestrafikk.tromsbillett.R

class TicketMachineModulesBinder(private val module: TicketModule,
                                 private val view: View,
                                 private val kind: Int) : () -> Unit {

    /**
     * Every kind value, 0 or any other, binds the same way.
     */
    override operator fun invoke() = when (kind) {
        0 -> bindModules()
        else -> bindModules()
    }

    /**
     * The view with id ticket_machine_modules must exist and be a ViewGroup, or the cast throws.
     */
    fun bindModules() =
        module.addViews(view.findViewById<View>(R.id.ticket_machine_modules) as ViewGroup)
}
