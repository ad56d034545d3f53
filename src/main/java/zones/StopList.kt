package zones

/** A page stream of the location picker's zone rows, as the list adapter takes it. */
typealias StopList = androidx.paging.PagingData<*>
