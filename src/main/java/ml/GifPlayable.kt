/*
 * isLoaded has a default body that only reads animationEnabled, so an implementer need only keep
 * that flag current after each setContent.
 */
package ml

import java.io.ByteArrayInputStream

/**
 * A view that plays an animated GIF, such as the inspection view's animated signature: it is given
 * its content, then started and stopped.
 */
interface GifPlayable {
    /** False once the content could not be decoded. */
    val animationEnabled: Boolean

    fun setContent(content: ByteArrayInputStream)

    fun start()

    fun stop()

    /** Whether the content given last could be decoded, so that it can play. */
    fun isLoaded(): Boolean = animationEnabled
}
