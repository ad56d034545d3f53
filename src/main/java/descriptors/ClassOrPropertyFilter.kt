/*
 * Predicate callback over a TicketItemWrapper that returns true only when its type constructor's
 * declaration descriptor is a TypeAliasDescriptor or a TypeParameterDescriptor; a null descriptor
 * gives false.
 */
package descriptors

import aliases.TypeAliasDescriptor
import declarations.TypeParameterDescriptor
import functions.Callback
import kotlin.jvm.internal.Lambda
import types.TicketItemWrapper

object ClassOrPropertyFilter : Lambda(1), Callback {
    override fun invoke(value: Any?): Any {
        val ticketItemWrapper = value as TicketItemWrapper

        val classifier = ticketItemWrapper.typeConstructor().declarationDescriptor()

        return classifier != null && (classifier is TypeAliasDescriptor || classifier is TypeParameterDescriptor)
    }
}
