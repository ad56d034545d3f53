/*
 * Wraps a callback around a shared Boolean state, with behaviour chosen by caseIndex. Case 1
 * forwards a string only while the state is true. Other indices take a FocusState: gaining focus
 * sets the state false, and losing focus while it is false forwards the FocusState.
 */
package no.calvadex.mobile.activity.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class StatisticsSettingsLambda(private val callback: (Any?) -> Unit, private val state: MutableState<Boolean>, private val caseIndex: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (caseIndex) {
      0 -> {
        // The toggle's own value is ignored; the stored state is inverted instead.
        p1 as Boolean
        callback(!state.value)
      }
      1 -> {
        // A non-String argument throws ClassCastException.
        val newValue = p1 as String
        if (state.value) {
          callback(newValue)
        }
      }
      else -> {
        val newState = p1 as FocusState
        if (newState.isFocused) {
          // Because focus sets the state false, the next focus loss calls the callback, unless the
          // state is set true in between.
          state.value = false
        } else if (!state.value) {
          callback(newState)
        }
      }
    }
  }
}
