/*
 * A TextView that pauses its countdown controller when a view animation on it ends, and resumes it
 * when an animation starts. callback must be a CountdownViewCallback, otherwise the casts throw.
 */
package no.calvadex.mobile.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.countdown.CountdownCallback
import app.ticket2.CountdownViewCallback

class CountdownTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var callback: CountdownCallback? = null

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        this.callback?.let {
            (it as CountdownViewCallback).controller.pause()
        }
    }

    override fun onAnimationStart() {
        super.onAnimationStart()
        this.callback?.let {
            val controller = (it as CountdownViewCallback).controller
            // It resumes only a paused controller, then clears the flag itself.
            if (controller.paused) {
                controller.resume()
                controller.paused = false
            }
        }
    }
}
