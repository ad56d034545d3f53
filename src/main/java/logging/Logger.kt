package logging

/** The app's log under the name the view models import. */
typealias Logger = app.service.Logger2
