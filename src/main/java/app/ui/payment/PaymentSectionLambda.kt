/*
 * Captures the arguments of a section or animated-group call and replays them when invoked with a
 * composer. The second constructor serves Sections.Render, RenderAlt and RenderOther, selected by
 * kind 0, 1 or 2; the first fixes kind to 3 and reaches CollectionFactory.Group. Fields are typed
 * loosely because the first constructor stores values under unrelated names, so invoke casts them
 * back according to kind.
 */
package app.ui.payment

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ticket4.CollectionFactory

class PaymentSectionLambda : Function2<Composer, Int, Unit> {
  val kind: Int
  val content: Any?
  val enabled: Boolean
  val modifier: Any?
  val label: Any?
  val leading: Any?
  val trailing: Any?
  val block: Function3<*, *, *, *>
  val flags: Int
  val changed: Int

  constructor(
      scope: ColumnScope,
      visible: Boolean,
      modifier: Modifier,
      enter: EnterTransition,
      exit: ExitTransition,
      label: String,
      content: Function3<*, *, *, *>,
      changed: Int,
      defaults: Int,
  ) {
    // In this layout content holds the column scope, label the enter transition, leading the exit
    // transition and trailing the label text.
    kind = 3
    this.content = scope
    enabled = visible
    this.modifier = modifier
    this.label = enter
    leading = exit
    trailing = label
    block = content
    // Here flags carries the caller's change mask and changed the defaults value, the reverse of
    // the other constructor, so the Group branch normalises flags and passes changed through
    // unchanged.
    flags = changed
    this.changed = defaults
  }

  constructor(
      enabled: Boolean,
      flags: Int,
      content: Function2<*, *, *>,
      block: Function3<*, *, *, *>,
      modifier: Function2<*, *, *>,
      label: Function2<*, *, *>,
      trailing: WindowInsets,
      leading: Function2<*, *, *>,
      changed: Int,
      kind: Int,
  ) {
    // Only 0, 1 and 2 reach a Sections call; any other value falls to the Group branch, whose cast
    // of content to ColumnScope throws for these arguments.
    this.kind = kind
    this.enabled = enabled
    this.flags = flags
    this.content = content
    this.block = block
    this.modifier = modifier
    this.label = label
    this.trailing = trailing
    this.leading = leading
    this.changed = changed
  }

  override fun invoke(p1: Composer, p2: Int) {
    // Sets the low bit of changed before normalising; this result feeds the three Sections
    // branches.
    val c = updateChangedFlags(changed or 1)
    when (kind) {
      0 -> Sections.Render(enabled, flags,
                           content as Function2<*, *, *>,
                           block,
                           modifier as Function2<*, *, *>,
                           label as Function2<*, *, *>,
                           trailing as WindowInsets,
                           leading as Function2<*, *, *>, p1, c)
      1 -> Sections.RenderAlt(enabled, flags,
                              content as Function2<*, *, *>,
                              block,
                              modifier as Function2<*, *, *>,
                              label as Function2<*, *, *>,
                              trailing as WindowInsets,
                              leading as Function2<*, *, *>, p1, c)
      2 -> Sections.RenderOther(enabled, flags,
                                content as Function2<*, *, *>,
                                block,
                                modifier as Function2<*, *, *>,
                                label as Function2<*, *, *>,
                                trailing as WindowInsets,
                                leading as Function2<*, *, *>, p1, c)
      else -> CollectionFactory.Group(
        content as ColumnScope, enabled,
        modifier as Modifier,
        label as EnterTransition,
        leading as ExitTransition,
        trailing as String,
        block,
        p1, updateChangedFlags(flags or 1), changed
      )
    }
  }
}
