/*
 * Installs a GradientDrawable subclass as the view's background on construction and keeps a
 * reference to it, so later radius or corner changes redraw the same drawable. Every property
 * setter recomputes all four corner radii at once.
 */
package app.card

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Gives [view] a card background whose corners can each be left square, so stacked rows read as
 * one card.
 */
class CardBackgroundHelper(view: View) {
    val drawable = CardDrawable()

    init {
        view.background = drawable
    }

    fun setRadius(radius: Float) {
        drawable.radius = radius
    }

    /** A filled rectangle with [radius] on the corners that are not squared. */
    class CardDrawable : GradientDrawable() {
        var radius = 0f
            set(value) { field = value; update() }
        var squareTop = false
            set(value) { field = value; update() }
        var squareBottom = false
            set(value) { field = value; update() }
        var squareStart = false
            set(value) { field = value; update() }
        var squareEnd = false
            set(value) { field = value; update() }

        private fun update() {
            // A corner is square when either edge it touches is squared: with radius 12 and
            // squareTop set, both top corners are 0 and both bottom corners are 12.
            val topStart = if (squareTop || squareStart) 0f else radius
            val topEnd = if (squareTop || squareEnd) 0f else radius
            val bottomEnd = if (squareBottom || squareEnd) 0f else radius
            val bottomStart = if (squareBottom || squareStart) 0f else radius
            // cornerRadii takes an x and a y radius per corner, clockwise from top-left, so each
            // value appears twice. Start and end are applied as left and right, with no mirroring
            // for layout direction.
            cornerRadii = floatArrayOf(topStart, topStart, topEnd, topEnd, bottomEnd, bottomEnd, bottomStart, bottomStart)
        }
    }
}
