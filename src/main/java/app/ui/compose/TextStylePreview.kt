/*
 * Draws preview content in one of two ways. Version 0 emits a column layout node directly through
 * the Composer and fills it with a sample of each ComposableText style. Any other version draws a
 * material3 Surface with PreviewLambdas.surfaceContent as its content. Both versions skip all work
 * when the changed mask and the composer allow it. The companion's columnContent is a ready-made
 * version 0 instance.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material3.Surface
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import groups.GroupCalls
import kotlin.jvm.internal.Lambda
import materialize.MaterializeCalls
import nodes.NodeUpdates
import text.ComposableText

/**
 * Shows every text style in a column ([version] 0), or the preview content inside a surface.
 */
class TextStylePreview(val version: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Unlike the other classes here, this render reads its changed argument, using it in the skip
     * checks of both branches.
     */
    fun render(composer: Composer, changed: Int) {
        when (version) {
            0 -> {
                // The skip check only applies when the masked bits equal 2 and the composer
                // reports skipping. In that case, skipToGroupEnd replaces the whole body and
                // nothing below runs.
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                composer.startReplaceableGroup(-483455358)
                val modifier = Modifier
                // The column stacks its children from the top and aligns them to the start edge.
                // Its measure policy is set on the node below.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(modifier)
                if (composer.applier !is Applier<*>) {
                    kotlin.jvm.internal.p_2.m()
                }
                // On first composition (inserting), a new node is created from
                // ComposeUiNode.Constructor. Otherwise, the existing node is reused, so the
                // updates that follow apply to either one.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdates.updateNode(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                NodeUpdates.updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when inserting or when it differs from the
                // remembered value. An unchanged reused node skips the update.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    GroupCalls.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                // Everything between this call and GroupCalls.endNodeGroups becomes a child of the
                // column node. New sample calls must be added before endNodeGroups.
                MaterializeCalls.startContent(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                // The samples use fixed strings and null modifiers. Each one passes literal
                // changed and defaults values, because there are no caller flags to forward.
                ComposableText.text("LargeText", null, composer, 6, 2)
                ComposableText.largeGray("LargeTextGray", null, composer, 6, 2)
                ComposableText.normal("This is normal text", null, 0L, composer, 6, 6)
                ComposableText.normalGray("This is normal text gray", null, composer, 6, 2)
                ComposableText.small("SmallText", null, 0L, false, composer, 6, 14)
                ComposableText.smallGray("SmallTextGray", null, composer, 6, 2)
                ComposableText.smallError("SmallTextError", null, composer, 6, 2)
                ComposableText.header("HeaderText", null, composer, 6, 2)
                ComposableText.warningTitle("WarningTitleText", null, composer, 6, 2)
                // link is the only sample with a second string, which is why its flags differ from
                // the one-string calls.
                ComposableText.link("LinkText", "https://transit.example", null, composer, 54, 4)
                // Divider gets a null modifier and a zero changed mask, and it separates the
                // single-line samples from the body text samples below.
                ComposableText.Divider(null, composer, 0, 1)
                // body and bodyLink receive the same string containing an HTML anchor, so the
                // preview shows how each one handles markup.
                ComposableText.body("Try again. If the problem persists, please call <a href=\"tel:00000000\">Example Transit's Customer Service Center on 00 00 00 00</a>. State App ID.",
                    null, 0L, composer, 6, 6)
                ComposableText.bodyLink("Try again. If the problem persists, please call <a href=\"tel:00000000\">Example Transit's Customer Service Center on 00 00 00 00</a>. State App ID.",
                    null, composer, 6, 2)
                // This closes the groups and node opened above. The early return in the skip
                // branch happens before anything is opened, so it needs no matching close.
                GroupCalls.endNodeGroups(composer, false, true, false, false)
                return
            }
            else -> {
                // This uses the same skip rule as version 0. When the rule does not apply, a
                // single Surface call draws the whole output.
                if ((changed and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Only the content lambda and the flag arguments are set, and every other Surface
                // parameter is passed as null or zero.
                Surface(null, null, 0L, 0L, 0.0f, 0.0f, null, PreviewLambdas.surfaceContent, composer, 12582912, 127)
                return
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (version) {
            0 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }

    companion object {
        /**
         * A single shared version 0 instance, so callers can use the column preview without
         * creating their own object.
         */
        val columnContent = TextStylePreview(0)
    }
}
