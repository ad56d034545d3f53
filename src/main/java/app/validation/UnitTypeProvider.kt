package app.validation

import builtins.Builtins
import types.SimpleType

/** Supplies the built-in Unit type. */
internal object UnitTypeProvider : (Builtins) -> SimpleType {
    /**
     * Each call returns the given builtins' Unit type; this object keeps no state and does no
     * lookup.
     */
    override fun invoke(builtIns: Builtins): SimpleType = builtIns.unitType
}
