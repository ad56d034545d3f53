package app.util2

import app.model.ActionDef
import app.products.model.IconType

/** The operator icon of the action's product owner (ActionDef.priority holds the owner id), if there is one. */
fun ActionDef.findMatchingCode(): Int? = IconType.values().find { it.code == priority }?.iconRes
