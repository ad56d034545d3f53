/*
 * Implements one three-argument function whose caseIndex selects its behaviour. Cases 1, 2, 4 and
 * 5 build a Modifier during composition through composeModifier. Cases 0 and 3 measure and place a
 * layout through measureLayout. Any other value applies a stored Modifier through an updater. Case
 * 4 and case 3 work as a pair: case 4 remembers a size holder, keeps it current, and wraps it in a
 * new instance with caseIndex 3, which reads the holder's packed size as a minimum during
 * measurement.
 */
package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Lambda

/**
 * The type of value depends on caseIndex: a callback for 1, a y.n1_2 for 2, a style for 4, an
 * e0.e2_2 holder for 3, a g0.v0_2 for 5 and a Modifier for the updater case.
 */
class ComposeModifierLambda(
	@JvmField val value: Any?,
	@JvmField val caseIndex: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
	@OptIn(InternalComposeApi::class)
	fun composeModifier(modifier: Modifier, composer: Composer): Modifier {
		// rememberedValue returns this sentinel when the slot is still empty. Each branch compares
		// against it by identity to detect the first composition.
		val empty = Composer.Empty
		return when (caseIndex) {
			1 -> {
				// Each startReplaceableGroup must be closed by a matching endReplaceableGroup in
				// reverse order. The fixed keys must stay stable, or the composer treats the group
				// as a different one.
				composer.startReplaceableGroup(-1608161351)
				val callback = value as Function1<Any?, Any?>
				composer.startReplaceableGroup(1157296644)
				val changed = composer.changed(callback)
				var remembered = composer.rememberedValue()
				// The wrapper is created again only when the callback instance changes or the slot
				// is empty. Otherwise the same object is reused across recompositions.
				if (changed || remembered === empty) {
					remembered = y.z_2(callback)
					composer.updateRememberedValue(remembered)
				}
				composer.endReplaceableGroup()
				val result = remembered as y.z_2
				composer.endReplaceableGroup()
				result
			}
			2 -> {
				composer.startReplaceableGroup(-1415685722)
				val source = value as y.n1_2
				composer.startReplaceableGroup(1157296644)
				val changed = composer.changed(source)
				var remembered = composer.rememberedValue()
				if (changed || remembered === empty) {
					remembered = y.k0_2(source)
					composer.updateRememberedValue(remembered)
				}
				composer.endReplaceableGroup()
				val result = remembered as y.k0_2
				composer.endReplaceableGroup()
				result
			}
			4 -> {
				composer.startReplaceableGroup(1582736677)
				val density = composer.consume(u1.s1_2.e) as n2.b_2
				val fontFamilyResolver = composer.consume(u1.s1_2.h) as f2.e_2
				val layoutDirection = composer.consume(u1.s1_2.k) as n2.l_2
				val style = value as a2.c0_2
				composer.startReplaceableGroup(511388516)
				// This uses a non-short-circuit or, so both changed calls always run. Each changed
				// call records its value in the slot table, and skipping one would leave a stale
				// value for the next comparison.
				val styleChanged = composer.changed(style) or composer.changed(layoutDirection)
				var resolved = composer.rememberedValue()
				if (styleChanged || resolved === empty) {
					resolved = u5.i0_2.J0(style, layoutDirection)
					composer.updateRememberedValue(resolved)
				}
				composer.endReplaceableGroup()
				val resolvedStyle = resolved as a2.c0_2
				composer.startReplaceableGroup(511388516)
				val fontChanged = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
				var typefaceState = composer.rememberedValue()
				if (fontChanged || typefaceState === empty) {
					val spanStyle = resolvedStyle.a
					// Values the span style lacks fall back to f2.m_2.j for the weight, 0 for the
					// style and 1 for the synthesis before the typeface is resolved.
					val fontWeight = spanStyle.c ?: f2.m_2.j
					val fontStyle = spanStyle.d?.a ?: 0
					val fontSynthesis = spanStyle.e?.a ?: 1
					typefaceState = (fontFamilyResolver as f2.g_2).b(spanStyle.f, fontWeight, fontStyle, fontSynthesis)
					composer.updateRememberedValue(typefaceState)
				}
				composer.endReplaceableGroup()
				val typeface = typefaceState as l0.i3_2
				composer.startReplaceableGroup(-492369756)
				var sizeHolder = composer.rememberedValue()
				// This holder has no keys, so it is created once per position in the composition.
				// After that it is updated in place below rather than replaced.
				if (sizeHolder === empty) {
					val initialTypeface = typeface.value
					val size = e0.e2_2()
					sizeHolder = size
					size.a = layoutDirection
					size.b = density
					size.c = fontFamilyResolver
					size.d = style
					size.e = initialTypeface
					// f is a packed Long. measureLayout reads the width from its high 32 bits and
					// the height from its low 32 bits.
					size.f = e0.r1_2.b(style, density, fontFamilyResolver)
					composer.updateRememberedValue(sizeHolder)
				}
				composer.endReplaceableGroup()
				val minSize = sizeHolder as e0.e2_2
				val currentTypeface = typeface.value
				// The layout direction is compared by identity and the other inputs by equals. Any
				// mismatch rewrites all five fields and recomputes f. The initial fill stores the
				// unresolved style, so if the resolved style differs, the first pass already
				// recomputes.
				if (layoutDirection !== minSize.a || density != minSize.b || fontFamilyResolver != minSize.c ||
					resolvedStyle != minSize.d || currentTypeface != minSize.e) {
					minSize.a = layoutDirection
					minSize.b = density
					minSize.c = fontFamilyResolver
					minSize.d = resolvedStyle
					minSize.e = currentTypeface
					minSize.f = e0.r1_2.b(resolvedStyle, density, fontFamilyResolver)
				}
				// This passes the remembered holder to the caseIndex 3 measure path. Because the
				// holder is mutated in place, later measurements see the updated size without
				// creating a new modifier.
				val result = androidx.compose.ui.layout.a_2.g(Modifier, ComposeModifierLambda(minSize, 3))
				composer.endReplaceableGroup()
				result
			}
			else -> {
				composer.startReplaceableGroup(1980580247)
				val density = composer.consume(u1.s1_2.e) as n2.b_2
				composer.startReplaceableGroup(-492369756)
				var sizeHolder = composer.rememberedValue()
				if (sizeHolder === empty) {
					// This state is created once and then shared by both callbacks below.
					sizeHolder = kotlin.jvm.internal.p_2.p(n2.k_2(0L), l0.l3_2.a)
					composer.updateRememberedValue(sizeHolder)
				}
				composer.endReplaceableGroup()
				val sizeState = sizeHolder as l0.e1_2
				val manager = value as g0.v0_2
				val sizeCallback = v.u0_2(4, manager, sizeState)
				composer.startReplaceableGroup(-233457119)
				val changed = composer.changed(sizeState) or composer.changed(density)
				var remembered = composer.rememberedValue()
				// The density callback is rebuilt only when the size state or the density changes.
				// The size callback is rebuilt on every composition.
				if (changed || remembered === empty) {
					remembered = g0.z0_2(density, sizeState, 1)
					composer.updateRememberedValue(remembered)
				}
				val densityCallback = remembered as Function1<Any?, Any?>
				composer.endReplaceableGroup()
				g0.l0_2.a
				// Unlike case 4, this branch chains onto the incoming modifier.
				val result = kotlin.jvm.internal.p_2.h(modifier, t.m_2(3, sizeCallback, densityCallback))
				composer.endReplaceableGroup()
				result
			}
		}
	}

	fun measureLayout(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
		return when (caseIndex) {
			0 -> {
				val placeable = measurable.measure(constraints)
				a0.t_2.z(value)
				// Case 0 measures with the incoming constraints unchanged and lays out at the
				// child's own size.
				if (scope.isLookingAhead) {
					throw NullPointerException()
				}
				scope.layout(placeable.width, placeable.height, emptyMap(), PlaceItemLambda(placeable, 0))
			}
			else -> {
				androidx.compose.foundation.layout.d_2.b(Modifier, 0.0f, 3)
				// The minimum size is unpacked and clamped into the incoming range. For example, a
				// packed width of 120 with constraints of 0..100 gives a minWidth of 100, and a
				// height of 30 with constraints of 40..200 gives 40. The minimum therefore never
				// exceeds the maximum.
				val minSize: Long = (value as e0.e2_2).f
				val placeable = measurable.measure(
					constraints.copy(
						minWidth = (minSize shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
						minHeight = (minSize and 0xffffffffL).toInt().coerceIn(constraints.minHeight, constraints.maxHeight),
					)
				)
				scope.layout(placeable.width, placeable.height, emptyMap(), PlaceItemLambda(placeable, 6))
			}
		}
	}

	/**
	 * Each case casts the three arguments to the types its path needs. Calling with a caseIndex
	 * that does not match the argument types throws a ClassCastException.
	 */
	override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
		return when (caseIndex) {
			0 -> measureLayout(o as MeasureScope, o1 as Measurable, o2 as Constraints)
			1 -> composeModifier(o as Modifier, o1 as Composer)
			2 -> composeModifier(o as Modifier, o1 as Composer)
			3 -> measureLayout(o as MeasureScope, o1 as Measurable, o2 as Constraints)
			4 -> composeModifier(o as Modifier, o1 as Composer)
			5 -> composeModifier(o as Modifier, o1 as Composer)
			else -> {
				val updaterComposer = (o as l0.i2_2).a
				val composer = o1 as Composer
				val keyHash = composer.compoundKeyHash
				val materialized = kotlin.jvm.internal.p_2.o(composer, value as Modifier)
				updaterComposer.startReplaceableGroup(509942095)
				c6.f_2.j0(updaterComposer, materialized, t1.l_2.c)
				val setKeyHash = t1.l_2.f
				// The key hash is written only while inserting or when the remembered value
				// differs, so recompositions with an unchanged hash skip the write.
				if (updaterComposer.inserting || updaterComposer.rememberedValue() != keyHash) {
					s5.e_2.p(keyHash, updaterComposer, keyHash, setKeyHash)
				}
				updaterComposer.endReplaceableGroup()
				Unit
			}
		}
	}
}
