package jk

/** The frame an error row's ErrorView sits in (error.adapter.ErrorAdapterDelegate). */
typealias ErrorContainer = android.widget.FrameLayout
