package app.logging

import app.service.Logger2
import app.util.AppGlobals

/** The app's log (AppGlobals.LOGGER) under the name the ticket machine uses. */
val LOGGER: Logger2 get() = AppGlobals.LOGGER
