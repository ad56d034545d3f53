package item

/** An entry of the search screen's Rx lists (rows and the rows read from the database alike). */
typealias Item<T> = Any
