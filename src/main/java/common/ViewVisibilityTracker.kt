package common

/** Tracks whether the location card is shown (fades it in and out): the screens' FadeAnimator. */
typealias ViewVisibilityTracker = app.ticket2.FadeAnimator
