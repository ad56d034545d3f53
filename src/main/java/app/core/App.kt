package app.core

/** The application under the launcher screen's name (App.from(context), its external-launch flag). */
typealias App = no.calvadex.mobile.application.DataApplication
