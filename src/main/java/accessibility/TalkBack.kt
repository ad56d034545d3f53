/*
 * Reports whether a screen reader with touch exploration is running; a missing accessibility
 * service counts as inactive.
 */
package accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** True while a touch-exploration screen reader (TalkBack) is on. */
fun Context.isTalkBackActive(): Boolean {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
}
