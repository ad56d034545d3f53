/*
 * Each wrapper only forwards its receiver to the static method of the same name and returns its
 * result.
 */
package app.tickets2

/*
 * The modules' refreshes in the instance-call form app.callbacks.DispatchLambda kinds 7/8 use: the
 * static refreshProductList/refreshPassengers of the module itself.
 */
fun AssociateTicketModule.refreshProductList() = AssociateTicketModule.refreshProductList(this)

fun ProductTicketModule.refreshPassengers() = ProductTicketModule.refreshPassengers(this)
