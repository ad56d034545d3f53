package app.fragment.support

import androidx.lifecycle.LiveData

/** The source a mediator currently follows (liveDataObserver swaps it). */
class SourceHolder<Y>(@JvmField var source: LiveData<Y>? = null)
