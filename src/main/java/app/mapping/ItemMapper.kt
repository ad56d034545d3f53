package app.mapping

import sb.x_2

// Getters handed out as plain function values.
val valueGetter: (x_2) -> Any? = { it.b }

/**
 * Returns the label as Any?, so callers cast it themselves.
 */
val labelGetter: (SelectableItem) -> Any? = { it.label }
