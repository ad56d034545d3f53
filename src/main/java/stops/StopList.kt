package stops

/** A page stream of the location picker's stop rows, as the list adapter takes it. */
typealias StopList = androidx.paging.PagingData<*>
