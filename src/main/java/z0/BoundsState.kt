/*
 * Holds one mutable Rect, which stays Rect.Zero until the callback sets it.
 */
package z0

import androidx.compose.ui.geometry.Rect

/**
 * A laid-out element's bounds as app.callbacks.DispatchLambda kind 20 stores them: the position
 * callback sets them in window coordinates.
 */
class BoundsState {
    var bounds: Rect = Rect.Zero
}
