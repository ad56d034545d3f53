package erroritem

/** The error row of the travel results list (error.adapter.ErrorAdapterDelegate binds it). */
typealias ErrorItemAdapter = error.adapter.ErrorItem
