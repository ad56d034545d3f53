/*
 * Holds every argument of a button call so it can be replayed later as a composable lambda,
 * supporting two button APIs whose parameters come in different orders. Each constructor records
 * in kind which API it serves, and invoke casts the shared fields back and forwards them to
 * GroupView.Render for kind 0 or CollectionFactory.Render for kind 1.
 */
package app.ui.payment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import views.GroupView
import app.ticket4.CollectionFactory

class PaymentFormLambda : Function2<Composer, Int, Unit> {
  val kind: Int
  val onClick: Function0<Unit>
  val modifier: Modifier
  val enabled: Boolean
  val shape: Shape
  /**
   * Typed Any? because its meaning depends on kind: material3 ButtonColors for kind 1 but material
   * ButtonElevation for kind 0.
   */
  val colors: Any?
  val theme: Any?
  val style: BorderStroke?
  val extra: PaddingValues
  val stateA: MutableInteractionSource
  val stateB: Function3<*, *, *, *>
  val flags: Int
  val changed2: Int

  /**
   * Takes the material3 types and marks the instance as kind 1, so invoke routes it to
   * CollectionFactory.Render.
   */
  constructor(onClick: Function0<Unit>, modifier: Modifier, enabled: Boolean, shape: Shape,
              colors: androidx.compose.material3.ButtonColors,
              theme: androidx.compose.material3.ButtonElevation?,
              style: BorderStroke?, extra: PaddingValues, stateA: MutableInteractionSource,
              stateB: Function3<*, *, *, *>, flags: Int, changed2: Int) {
    kind = 1
    this.onClick = onClick
    this.modifier = modifier
    this.enabled = enabled
    this.shape = shape
    this.colors = colors
    this.theme = theme
    this.style = style
    this.extra = extra
    this.stateA = stateA
    this.stateB = stateB
    this.flags = flags
    this.changed2 = changed2
  }

  /**
   * Takes the material types in a different order, storing the elevation in colors and the colors
   * in theme, and marks the instance as kind 0.
   */
  constructor(onClick: Function0<Unit>, modifier: Modifier, enabled: Boolean, stateA: MutableInteractionSource,
              colors: androidx.compose.material.ButtonElevation?, shape: Shape, style: BorderStroke?,
              theme: androidx.compose.material.ButtonColors, extra: PaddingValues,
              stateB: Function3<*, *, *, *>, flags: Int, changed2: Int) {
    kind = 0
    this.onClick = onClick
    this.modifier = modifier
    this.enabled = enabled
    this.stateA = stateA
    this.colors = colors
    this.shape = shape
    this.style = style
    this.theme = theme
    this.extra = extra
    this.stateB = stateB
    this.flags = flags
    this.changed2 = changed2
  }

  override fun invoke(p1: Composer, p2: Int) {
    // Sets the low bit of the stored flags before normalising them; changed2 is forwarded as
    // given.
    val c = updateChangedFlags(flags or 1)
    when (kind) {
      0 -> GroupView.Render(onClick, modifier, enabled, stateA,
                            colors as androidx.compose.material.ButtonElevation?, shape, style,
                            theme as androidx.compose.material.ButtonColors, extra, stateB,
                            p1, c, changed2)
      else -> CollectionFactory.Render(onClick, modifier, enabled, shape,
                                       colors as androidx.compose.material3.ButtonColors,
                                       theme as androidx.compose.material3.ButtonElevation?,
                                       style, extra, stateA, stateB,
                                       p1, c, changed2)
    }
  }
}
