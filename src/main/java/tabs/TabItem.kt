package tabs

typealias TabItem = adapter.tabs.TabItem
