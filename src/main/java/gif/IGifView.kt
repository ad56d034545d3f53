package gif

/** The inspection view's name for the GIF views' interface. */
typealias IGifView = ml.GifPlayable
