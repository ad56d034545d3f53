/*
 * Zero-argument lambda that, when invoked, refreshes the passengers of the ProductTicketModule it
 * was built with by calling the module's static refresh with that instance.
 */
package app.tickets2

import kotlin.jvm.internal.Lambda

class TaskRunner(private val target: ProductTicketModule, private val index: Int) : Lambda<Unit>(0), Function0<Unit> {
    // Every index ends up refreshing the passengers of the target.
    override fun invoke() {
        val e = target
        // The index only chooses an arm, and none of the arms uses it further. Negative or large
        // values therefore need no range check and give the same result.
        when (index) {
            0 -> {
                when (index) {
                    0 -> ProductTicketModule.refreshPassengers(e)
                    1 -> ProductTicketModule.refreshPassengers(e)
                    else -> ProductTicketModule.refreshPassengers(e)
                }
            }
            1 -> {
                when (index) {
                    0 -> ProductTicketModule.refreshPassengers(e)
                    1 -> ProductTicketModule.refreshPassengers(e)
                    else -> ProductTicketModule.refreshPassengers(e)
                }
            }
            else -> {
                when (index) {
                    0 -> ProductTicketModule.refreshPassengers(e)
                    1 -> ProductTicketModule.refreshPassengers(e)
                    else -> ProductTicketModule.refreshPassengers(e)
                }
            }
        }
    }

}
