/*
 * Hands out the Boolean primitive type taken from whichever Builtins instance it is called with.
 */
package app.validation

import builtins.Builtins
import builtins.PrimitiveType
import types.SimpleType

/** Supplies the built-in Boolean type. */
internal object BooleanTypeProvider : (Builtins) -> SimpleType {
    override fun invoke(builtIns: Builtins): SimpleType =
        builtIns.getPrimitiveKotlinType(PrimitiveType.BOOLEAN)
}
