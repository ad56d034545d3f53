/*
 * Composable three-argument lambda whose second argument must be a ComposerImpl; the first and
 * third are ignored. The constructor used fixes static, and invoke branches on it, casting type
 * and handler to match that constructor's parameters. Each branch opens an outer and an inner
 * group and closes both with end(false) before returning, so the composer's group stack stays
 * balanced.
 */
package compose.lambda

import state.ComposeUpdater

import graphics.ButtonShape

import theme.ColorScheme

import kotlin.jvm.internal.Lambda

import runtime.Composer
import runtime.ComposerImpl

import format.DateTimeFormatUtils

import modifiers.ModifierCompanion

import indication.Strategy
import indication.Layout

import input.PasswordChangeCallback
import input.TextStyleHolder

import semantics.Modifier3

import toggle.ToggleState

import ui.EmptyModifier

/**
 * Variant 0 builds a toggle modifier; variant 1 picks a color from the
 * color scheme depending on the enabled, error and focus state.
 */
internal class ContentLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    constructor(
        handle: PasswordChangeCallback,
        type: ColorScheme,
        style: Boolean,
        optional: Boolean
    ) : super(3) {
        // static 1 selects the color branch; type holds the ColorScheme and handler holds the
        // PasswordChangeCallback used as the interaction source.
        static = 1
        this.type = type
        strokeEnabled = style
        strokeError = optional
        val handler = handle
        this.handler = handler
    }

    constructor(
        name: Boolean,
        preferences: Boolean,
        field: Modifier3,
        widget: (Boolean) -> Any?
    ) : super(3) {
        // static 0 selects the toggle branch; type holds the Modifier3 role and handler holds the
        // state-change callback.
        static = 0
        val easy = name
        strokeEnabled = easy
        strokeError = preferences
        val style = field
        this.type = style
        val formatter = widget
        handler = formatter
    }

    val static: Int
    val type: Any?
    val strokeEnabled: Boolean
    val strokeError: Boolean
    val handler: Any?

    override fun invoke(
        easy: Any?,
        instant: Any?,
        style: Any?
    ): Any? {
        val enabled = strokeEnabled
        when (static) {
            0 -> {
                val composer = instant as ComposerImpl
                composer.startGroup(290_332_169)
                composer.startGroup(-492_369_756)
                // The holder is created on first composition and reused afterwards, since
                // rememberedValue returns Composer.empty only while nothing is stored in this
                // slot.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.empty) {
                    remembered = TextStyleHolder()
                    composer.updateRememberedValue(remembered)
                }
                // Closes the inner group opened for the remember step.
                composer.end(false)
                val interactionSource = remembered as TextStyleHolder
                val indication = composer.consume(Layout.local) as Strategy
                val error = strokeError
                val role = type as Modifier3
                // Enabled maps to On, otherwise Off; ToggleLambda passes !enabled to onToggle, so
                // a click on an On toggle reports false.
                @Suppress("UNCHECKED_CAST")
                val onToggle = handler as (Boolean) -> Any?
                val modifier = ModifierCompanion.combine(
                    EmptyModifier.instance,
                    DateTimeFormatUtils.toggleModifier(
                        if (enabled) ToggleState.On else ToggleState.Off,
                        interactionSource,
                        indication,
                        error,
                        role,
                        ToggleLambda(onToggle, enabled, 0)
                    )
                )
                composer.end(false)
                return modifier
            }
            else -> {
                val composer = instant as ComposerImpl
                composer.startGroup(-502_832_279)
                val colors = type as ColorScheme
                val interactionSource = handler as PasswordChangeCallback
                composer.startGroup(1_167_161_306)
                val focused = ComposeUpdater.focusedState(interactionSource, composer, 0)
                // Disabled beats error, and error beats focus; for example, enabled=true with
                // strokeError=true gives errorColor even while focused.
                val color = if (!enabled) {
                    colors.disabledColor
                } else if (strokeError) {
                    colors.errorColor
                } else if (focused.value as Boolean) {
                    colors.focusedColor
                } else {
                    colors.unfocusedColor
                }
                // The chosen color is wrapped and passed with the composer to p_2.u, and its
                // result's value is read back below.
                val colorState = kotlin.jvm.internal.p_2.u(ButtonShape(color), composer)
                composer.end(false)
                val value = (colorState.value as ButtonShape).value
                composer.end(false)
                // A fresh ButtonShape is built around the raw value read from the state.
                return ButtonShape(value)
            }
        }
    }
}
