package app.ticket

/** Which lead text an area description takes ("Gyldig i"). */
typealias AreaKind = app.model.ValidAreaPrefix
