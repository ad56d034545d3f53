/*
 * Holds four composable lambda bodies behind one class, chosen by caseIndex. Case 0 is a
 * lazy-layout host that remembers its item factory and layout node and subcomposes content. Case 1
 * is a modifier factory that adds a CursorDraw modifier while a text field is focused. Case 2 is a
 * container whose content gets a modifier driven by two remembered animatables. The last case is a
 * padded Box that shows one entry of an array. Each body casts the invoke arguments and the
 * captured arguments to the types it expects, and closes every group it starts on the composer
 * before returning.
 */
package app.ui2

import animation.Animatable
import animation.Animatables
import animation.Easings
import animation.TweenSpec
import boxlayout.BoxPolicies
import boxlayout.PaddingValues
import checks.Equality
import app.pager.ComposeNodeHelper
import functions.BoundFunction
import graphics.Brush
import graphics.Colors
import graphics.SolidColor
import keys.KeyUtils
import kotlin.jvm.internal.Lambda
import lambdas.StateReader
import layout.LayoutNode
import layout.PurchaseLoader
import material.AlphaAnimation
import material.FadeCallback
import material.FadeItem
import material.ScaleAnimation
import material.SemanticsLambda
import node.NodeOps
import runtime.Applier
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.Effects
import runtime.IntState
import runtime.MutableIntState
import runtime.State
import saveable.SaveableStateHolder
import semantics.Semantics
import text.TextRange
import textfield.CursorAnimation
import textfield.CursorDraw
import textfield.TextFieldState
import textinput.OffsetMapping
import textinput.TextFieldValue
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import updater.ComposeUpdater

// Composable lambda bodies; caseIndex selects which one runs.
class ScreenContent(
    val firstArg: Any?,
    val secondArg: Any?,
    val listArg: Any?,
    val thirdArg: Any?,
    val caseIndex: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptyModifier = ModifierCompanion.instance
        when (caseIndex) {
            0 -> {
                val stateHolder = p1 as SaveableStateHolder
                val composer = p2 as ComposerImpl
                (p3 as Number).toInt()
                val navGraph = thirdArg as State<*>
                // The item factory is created on first composition only and then kept. It reaches
                // thirdArg's state through a StateReader rather than through the state's current
                // value.
                composer.startReplaceableGroup(-492369756)
                var factoryHolder = composer.rememberedValue()
                if (factoryHolder === ComposerCompanion.empty) {
                    val navGraphReference = StateReader(navGraph, 1)
                    factoryHolder = ItemContentFactory(stateHolder, navGraphReference)
                    composer.updateRememberedValue(factoryHolder)
                }
                composer.endReplaceableGroup(false)
                val state = factoryHolder as ItemContentFactory
                composer.startReplaceableGroup(-492369756)
                var layoutNode = composer.rememberedValue()
                // The layout node and its ItemReusePolicy are also built only once. They are bound
                // to the factory remembered just above, so that factory must be obtained first.
                if (layoutNode === ComposerCompanion.empty) {
                    val retainedLambda = ItemReusePolicy(state)
                    layoutNode = LayoutNode(retainedLambda)
                    composer.updateRememberedValue(layoutNode)
                }
                composer.endReplaceableGroup(false)
                val node = layoutNode as LayoutNode
                val backStackEntry = firstArg as PrefetchState?
                composer.startReplaceableGroup(-1523807258)
                // Prefetching runs only when firstArg holds a PrefetchState. The call sits inside
                // its own group, so the groups after it are laid out the same way whether or not
                // it runs.
                if (backStackEntry != null) {
                    ComposeUpdater.prefetch(backStackEntry, state, node, composer, 576)
                }
                composer.endReplaceableGroup(false)
                val modifier = secondArg as Modifier
                val contentLambda = listArg as Function2<Any?, Any?, Any?>
                composer.startReplaceableGroup(511388516)
                // The non-short-circuit or evaluates both changed calls on every pass. The bound
                // function is rebuilt whenever either the factory or the content lambda differs
                // from the previous composition.
                val changedKey = composer.changed(state) or composer.changed(contentLambda)
                var registryEntry = composer.rememberedValue()
                if (changedKey || registryEntry === ComposerCompanion.empty) {
                    registryEntry = BoundFunction(5, state, contentLambda)
                    composer.updateRememberedValue(registryEntry)
                }
                composer.endReplaceableGroup(false)
                // The layout node subcomposes the remembered bound function rather than
                // contentLambda directly.
                PurchaseLoader.subcompose(
                    node,
                    modifier,
                    registryEntry as Function2<Any?, Any?, Any?>,
                    composer,
                    8,
                    0
                )
                return Unit
            }

            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                (p3 as Number).toInt()
                // This outer group wraps the whole body, so each of the two return paths below
                // closes it first.
                composer.startReplaceableGroup(1634330012)
                composer.startReplaceableGroup(-492369756)
                var scaleHolder = composer.rememberedValue()
                // The animatable starts at 1.0 and is handed to both CursorAnimation and
                // CursorDraw, so the two share one value.
                if (scaleHolder === ComposerCompanion.empty) {
                    val start = Animatables.create(1.0F)
                    scaleHolder = start
                    composer.updateRememberedValue(scaleHolder)
                }
                composer.endReplaceableGroup(false)
                val scaleState = scaleHolder as Animatable
                val actionState = firstArg as Brush
                // durationKey is 0 only for a SolidColor whose color is unspecified. Any other
                // brush, including a non-solid one, gives 1.
                val durationKey = if (actionState is SolidColor && actionState.color == Colors.unspecified) 0 else 1
                val interactionFlow = secondArg as TextFieldState
                if (interactionFlow.hasFocus()) {
                    val actionNode = listArg as TextFieldValue
                    // Drawing needs focus, a collapsed selection and a nonzero durationKey. An
                    // expanded selection or an unspecified solid color falls through to the plain
                    // result.
                    if (TextRange.isCollapsed(actionNode.selection) && durationKey != 0) {
                        val enabled = TextRange(actionNode.selection)
                        val durationSteps = CursorAnimation(scaleState, null)
                        // The effect is keyed on the text and the selection range, so it is
                        // relaunched whenever either one changes.
                        Effects.launchedEffectWithKeys(actionNode.text, enabled, durationSteps, composer)
                        val scope = thirdArg as OffsetMapping
                        // CursorDraw receives the offset mapping from thirdArg together with the
                        // value, the field state and the brush. It is attached to the incoming
                        // modifier.
                        val result = androidx.compose.ui.draw.a_2.f(
                            modifier,
                            CursorDraw(scaleState, scope, actionNode, interactionFlow, actionState, 0)
                        )
                        composer.endReplaceableGroup(false)
                        return result
                    }
                }
                composer.endReplaceableGroup(false)
                // When nothing is drawn, the incoming modifier is not returned; the empty modifier
                // is returned instead.
                return emptyModifier
            }

            2 -> {
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                // If the caller left the bits selected by 14 unset, they are filled in here: 4
                // when content is a different instance than last time, 2 otherwise.
                if ((changed and 14) == 0) {
                    val flags = if (composer.changedInstance(content)) 4 else 2
                    changed = changed or flags
                }
                // The body is skipped only when the flags masked by 91 equal 18 and the composer
                // allows skipping. For example, changed 16 with unchanged content gets 2 added,
                // and 18 masked by 91 is 18, so the body is skipped.
                if ((changed and 91) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                ComposeOutlines.verify(firstArg)
                ComposeOutlines.verify(secondArg)
                val keyMatches = Equality.areEqual(null, null)
                // When keyMatches holds, the tween lasts 150 and starts after 75, unless listArg
                // has exactly one non-null entry. For example, [a, null] has one, so the delay
                // becomes 0. When keyMatches does not hold, the duration is 75 with no delay.
                val duration = if (keyMatches) 150 else 75
                val delay = if (keyMatches) {
                    if ((listArg as List<*>).filterNotNull().size != 1) 75 else 0
                } else {
                    0
                }
                val expandEasing = Easings.standard
                val expandSpec = TweenSpec(duration, delay, expandEasing)
                ComposeOutlines.verify(firstArg)
                val reducedMotion = thirdArg as FadeItem
                // motionSpec wraps the FadeItem taken from thirdArg. It is passed only to the
                // first animation.
                val motionSpec = FadeCallback(3, null, reducedMotion)
                composer.startReplaceableGroup(1016418159)
                composer.startReplaceableGroup(-492369756)
                var scaleHolder = composer.rememberedValue()
                if (scaleHolder === ComposerCompanion.empty) {
                    // The starting values depend on keyMatches. When it holds, this animatable
                    // starts at 0 and the second at 0.8; when it doesn't, both start at 1. The
                    // launched effects move them on from there.
                    val start = Animatables.create(if (!keyMatches) 1.0f else 0.0f)
                    scaleHolder = start
                    composer.updateRememberedValue(scaleHolder)
                }
                composer.endReplaceableGroup(false)
                val scaleState = scaleHolder as Animatable
                // The effect restarts only when keyMatches changes, so a recomposition with the
                // same key lets a running animation continue.
                Effects.launchedEffect(
                    keyMatches,
                    AlphaAnimation(scaleState, keyMatches, expandSpec, motionSpec, null),
                    composer
                )
                // Only the animatable's internal state is carried out of its group. Its value is
                // read further down when the modifier is built.
                val expandScaleState = scaleState.internalState
                composer.endReplaceableGroup(false)
                val shrinkEasing = Easings.linear
                // Uses the same duration and delay as the first animation, but with linear easing.
                val shrinkSpec = TweenSpec(duration, delay, shrinkEasing)
                composer.startReplaceableGroup(2003504988)
                composer.startReplaceableGroup(-492369756)
                var shrinkHolder = composer.rememberedValue()
                if (shrinkHolder === ComposerCompanion.empty) {
                    val start = Animatables.create(if (!keyMatches) 1.0f else 0.8f)
                    shrinkHolder = start
                    composer.updateRememberedValue(shrinkHolder)
                }
                composer.endReplaceableGroup(false)
                val shrinkState = shrinkHolder as Animatable
                Effects.launchedEffect(
                    keyMatches,
                    ScaleAnimation(shrinkState, keyMatches, shrinkSpec, null),
                    composer
                )
                val shrinkScaleState = shrinkState.internalState
                composer.endReplaceableGroup(false)
                // The modifier is built from the second animatable's current value, passed twice,
                // and the first animatable's value, passed once, all read during composition.
                val scaleModifier = androidx.compose.ui.graphics.a_2.l(
                    emptyModifier,
                    (shrinkScaleState.valueState.value as Number).toFloat(),
                    (shrinkScaleState.valueState.value as Number).toFloat(),
                    (expandScaleState.valueState.value as Number).toFloat(),
                    0.0f,
                    null,
                    false,
                    131064
                )
                ComposeOutlines.verify(firstArg)
                // Semantics are attached with merging of descendants turned off.
                val groupModifier = Semantics.semantics(scaleModifier, false, SemanticsLambda(0))
                composer.startReplaceableGroup(733328855)
                // A top-start Box measure policy, without propagation of minimum constraints, is
                // remembered for the node emitted below.
                val alignedBox = BoxPolicies.rememberMeasurePolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositionKey = composer.compoundKeyHash
                val compositionLocals = composer.currentCompositionLocalMap()
                val measurePolicy = NodeOps.create
                val measurePolicyModifier = androidx.compose.ui.layout.a_2.i(groupModifier)
                // Emitting a node requires an Applier. Any other applier ends in a thrown
                // exception.
                if (composer.applier !is Applier) {
                    kotlin.jvm.internal.p_2.m()
                    throw NullPointerException()
                }
                composer.startNode()
                // A new node is created only while inserting. On recomposition the existing node
                // is reused, and the setters that follow update it.
                if (composer.inserting) {
                    composer.createNode(measurePolicy)
                } else {
                    composer.useNode()
                }
                ComposeUpdater.set(composer, alignedBox, NodeOps.setMeasurePolicy)
                ComposeUpdater.set(composer, compositionLocals, NodeOps.setCompositionLocals)
                val updateNode = NodeOps.setCompositeKeyHash
                // The composite key hash is written when inserting, or when the remembered hash
                // differs from the current one.
                val hasToken = composer.inserting || !Equality.areEqual(
                    composer.rememberedValue(),
                    compositionKey
                )
                if (hasToken) {
                    ComposeNodeHelper.applyKeyHash(compositionKey, composer, compositionKey, updateNode)
                }
                ComposeNodeHelper.materialize(
                    composer,
                    measurePolicyModifier,
                    composer,
                    0,
                    2058660585
                )
                // Only the bits of changed selected by 14 are forwarded to the content call.
                val clippedModifier = changed and 14
                ComposeOutlines.invokeContent(clippedModifier, content, composer, false, true)
                composer.endReplaceableGroup(false)
                composer.endReplaceableGroup(false)
                return Unit
            }

            else -> {
                val modifier = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // When the bits selected by 14 are set, or-ing changed with itself leaves the
                // flags equal to changed. Otherwise 4 or 2 is added, depending on whether the
                // padding changed.
                val flags = changed or if ((changed and 14) == 0) {
                    if (composer.changed(modifier)) 4 else 2
                } else {
                    changed
                }
                if ((flags and 91) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The padding from p1 is applied to an empty modifier, so the Box carries only
                // that padding.
                val slotModifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, modifier)
                val slotId = firstArg as String
                val parentId = secondArg as String
                val entries = listArg as Array<*>
                val window = thirdArg as IntState
                composer.startReplaceableGroup(733328855)
                val alignedBox = BoxPolicies.rememberMeasurePolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositionKey = composer.compoundKeyHash
                val compositionLocals = composer.currentCompositionLocalMap()
                val measurePolicy = NodeOps.create
                val modifierApplication = androidx.compose.ui.layout.a_2.i(slotModifier)
                if (composer.applier !is Applier) {
                    kotlin.jvm.internal.p_2.m()
                    throw NullPointerException()
                }
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(measurePolicy)
                } else {
                    composer.useNode()
                }
                ComposeUpdater.set(composer, alignedBox, NodeOps.setMeasurePolicy)
                ComposeUpdater.set(composer, compositionLocals, NodeOps.setCompositionLocals)
                val updateNode = NodeOps.setCompositeKeyHash
                val hasCompositionKey = composer.inserting || !Equality.areEqual(
                    composer.rememberedValue(),
                    compositionKey
                )
                if (hasCompositionKey) {
                    ComposeNodeHelper.applyKeyHash(compositionKey, composer, compositionKey, updateNode)
                }
                ComposeNodeHelper.materialize(composer, modifierApplication, composer, 0, 2058660585)
                // The entry shown is picked by the window state's current value. That IntState
                // must be a MutableIntState, and an index outside entries throws
                // ArrayIndexOutOfBoundsException.
                KeyUtils.showItem(
                    slotId,
                    parentId,
                    composer,
                    entries[(window as MutableIntState).intValue]
                )
                ComposeNodeHelper.endGroups(composer, false, true, false, false)
                return Unit
            }
        }
    }

}
