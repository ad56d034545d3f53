package infopage

/** The name app.dialog.DeferredAction gives the info page's view model (kind 1). */
typealias InfoPageRepository = no.calvadex.mobile.feature.infopage.InfoPageViewModel
