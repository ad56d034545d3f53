package yj

/** The "later trips" row closing the travel results list (LoadMoreAdapterDelegate shows it). */
typealias LoadMoreItem = divider.DividerItem
