/*
 * Predicate callback over a TicketItemWrapper that returns true only when the type constructor's
 * descriptor is a TypeParameterDescriptor whose containing declaration is a TypeAliasDescriptor; a
 * null descriptor or any other classifier gives false.
 */
package descriptors

import aliases.TypeAliasDescriptor
import declarations.TypeParameterDescriptor
import functions.Callback
import kotlin.jvm.internal.Lambda
import types.TicketItemWrapper

object ClassPropertyFilter : Lambda(1), Callback {
    override fun invoke(value: Any?): Any {
        val ticketItemWrapper = value as TicketItemWrapper

        val classifier = ticketItemWrapper.typeConstructor().declarationDescriptor()

        return classifier != null && classifier is TypeParameterDescriptor && classifier.containingDeclaration() is TypeAliasDescriptor
    }
}
