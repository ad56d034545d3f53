/*
 * Wraps one of four composable entry points with its three arguments, content slot and flags, so
 * that it can be called later with just a composer and changed flags. invoke casts those two
 * arguments and hands off to render. render picks the target by caseIndex and casts the three
 * stored arguments to that target's parameter types.
 */
package app.ui2

import kotlin.jvm.internal.Lambda
import material3.Dialogs
import material3.ThemeColors
import material3.ThemeShapes
import material3.ThemeTypography
import material3.Theming
import popup.DialogOptions
import popup.PopupOptions
import popup.Popups
import popup.PositionProvider
import runtime.Composer
import runtime.Effects
import ui.Modifier
import updater.ComposeUpdater

// Restartable call of the composable selected by caseIndex.
class ContentSlotWrapper(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val content: Function2<Any?, Any?, Any?>,
    val changedFlags: Int,
    val extraFlags: Int,
    val caseIndex: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Secondary form for the popup case. It stores callback as firstArg and positionProvider as
     * secondArg, with caseIndex 3, and the fallback branch of render casts them back in that
     * swapped order.
     */
    constructor(
        positionProvider: PositionProvider,
        callback: Function0<Any?>,
        options: PopupOptions,
        slotContent: Function2<Any?, Any?, Any?>,
        flags: Int,
        defaults: Int
    ) : this(callback, positionProvider, options, slotContent, flags, defaults, 3)

    fun render(composer: Composer, changed: Int) {
        // Sets bit 0 on the stored flags and passes them through Effects.updateChangedFlags. Every
        // target receives this value rather than the changed argument.
        val updatedFlags = Effects.updateChangedFlags(changedFlags or 1)
        when (caseIndex) {
            // Index 0 goes to the lazy layout, 1 to the dialog and 2 to the theme. Any other
            // index, such as the 3 set by the secondary constructor, goes to the popup branch.
            0 -> ComposeUpdater.lazyLayout(
                firstArg as Function0<Any?>,
                secondArg as Modifier,
                thirdArg as PrefetchState,
                content,
                composer,
                updatedFlags,
                extraFlags
            )

            1 -> Dialogs.basicDialog(
                firstArg as Function0<Any?>,
                secondArg as Modifier,
                thirdArg as DialogOptions,
                content,
                composer,
                updatedFlags,
                extraFlags
            )

            2 -> Theming.materialTheme(
                firstArg as ThemeColors,
                secondArg as ThemeShapes,
                thirdArg as ThemeTypography,
                content,
                composer,
                updatedFlags,
                extraFlags
            )

            else -> Popups.popup(
                secondArg as PositionProvider,
                firstArg as Function0<Any?>,
                thirdArg as PopupOptions,
                content,
                composer,
                updatedFlags,
                extraFlags
            )
        }
    }

    /**
     * p2 must be a Number, or the cast throws ClassCastException. The call returns Unit in every
     * case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        when (caseIndex) {
            else -> render(composer, changed)
        }
        return Unit
    }

}
