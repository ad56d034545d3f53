package infopage

/** The name app.dialog.DeferredAction gives the info page's view model (kind 1) (p2, session 13). */
typealias InfoPageRepository = no.calvadex.mobile.feature.infopage.InfoPageViewModel
