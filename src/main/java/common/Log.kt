package common

import app.service.Logger2
import app.util.AppGlobals

/** The app's shared log ([AppGlobals.LOGGER]) for Kotlin callers: log.info(...), log.error(...). */
val log: Logger2 get() = AppGlobals.LOGGER

/** The same log under its other name. */
val logger: Logger2 get() = AppGlobals.LOGGER
