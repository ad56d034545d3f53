package drawable

/** The name app.dialog.DeferredAction gives the card decoration with the lazy divider (kind 9). */
typealias LazyDrawable = app.search.CardItemDecoration
