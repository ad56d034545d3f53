package app.ui.payment

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.remote.PostRequest
import api.Requests
import api.TextRequest
import colors.ContentColors
import design.OutlineDimensions
import design.Paddings
import drawing.CutoutDrawLambda
import layout.BoxPolicies
import locals.LocalProviders
import model.BiometricVerification
import app.ticket2.PaymentInfo
import app.ticket2.PaymentMethodData
import no.calvadex.mobile.restful.TraceId
import nodes.NodeSetup
import org.json.JSONObject
import platform.PaymentOption
import platform.PaymentOptionState
import platform.PaymentOptions
import app.upgrade.AppStatusHolder
import updates.NodeUpdater
import app.ticket4.CollectionFactory

/**
 * One class serves several call sites; kind picks the branch and fixes how primary, secondary and
 * payload are cast, so a caller must pass the types its kind expects or the cast throws
 * ClassCastException.
 */
class PaymentContentLambda(val primary: Any?, val secondary: Any?, val payload: Any?, val kind: Int) : Function2<Any?, Any?, Unit> {
  override fun invoke(p1: Any?, p2: Any?) {
    when (kind) {
      // Kinds 0 to 3 are composable bodies taking a Composer and changed flags; every other kind
      // is a network call taking two TraceIds.
      0, 1, 2, 3 -> renderContent(p1 as Composer, (p2 as Number).toInt())
      else -> trackPaymentEvent(p1 as TraceId, p2 as TraceId)
    }
  }

  fun renderContent(composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        // With mask 0xb, a result of 2 means the one tracked parameter is marked unchanged and no
        // other checked bit is set, so the body can be skipped while the composer is skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        @Suppress("UNCHECKED_CAST")
        val color = (primary as State<Color>).value
        // The color is read from State here, inside this group, so a change to it invalidates only
        // this scope.
        LocalProviders.provide(
          ContentColors.localColor provides color,
          CollectionFactory.wrapLambda(composer, -1699085201,
                                       PaddedContentLambda(secondary as PaddingValues, payload as Function3<*, *, *, *>, 1)),
          composer, 48
        )
      }
      1 -> {
        // Mask 3 checks only the lowest flag bits, because this body tracks no parameter of its
        // own and skips on the composer's state alone.
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        val scope = primary as ColumnScope
        val padded = Modifier.padding(Paddings.slotPadding)
        // A null secondary means Start; any non-null value, whatever it holds, means End.
        val alignment = if (secondary == null) Alignment.Start else Alignment.End
        val aligned = with(scope) { padded.align(alignment) }
        @Suppress("UNCHECKED_CAST")
        val content = payload as (Composer, Int) -> Unit
        // Box layout node holding the content
        composer.startReplaceableGroup(733328855)
        val measurePolicy = BoxPolicies.remember(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(aligned)
        if (composer.applier !is Applier<*>) {
          invalidApplier()
        }
        composer.startReusableNode()
        // A node is created only on first insertion; on recomposition the existing node is reused,
        // so the setters below must work on either.
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        NodeUpdater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insertion or when it differs from the remembered value,
        // which avoids redundant node updates.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
          NodeSetup.storeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        NodeSetup.materialize(composer, materializer, composer, 0, 2058660585)
        // Content is emitted after materialize so that it becomes a child of this node, inside the
        // open node.
        content(composer, 0)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
      }
      2 -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        val container = Modifier.layoutId("Container")
        @Suppress("UNCHECKED_CAST")
        val labelSize = (primary as MutableState<Size>).value
        val padding = secondary as PaddingValues
        val outlinePadding = OutlineDimensions.padding
        // The outline padding read above is not used; the cutout drawn around the content is based
        // on the passed padding and the current label size.
        val outlined = container.drawWithContent(CutoutDrawLambda(padding, 3, labelSize))
        @Suppress("UNCHECKED_CAST")
        val content = payload as (Composer, Int) -> Unit
        // Box layout node holding the content, passing min constraints on
        composer.startReplaceableGroup(733328855)
        // True here passes min constraints on to the content, unlike the Start/End box in kind 1.
        val measurePolicy = BoxPolicies.remember(Alignment.TopStart, true, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(outlined)
        if (composer.applier !is Applier<*>) {
          invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        NodeUpdater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        NodeUpdater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
          NodeSetup.storeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        NodeSetup.materialize(composer, materializer, composer, 0, 2058660585)
        content(composer, 0)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
      }
      else -> {
        if ((changed and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        PaymentOptions.Render(primary as PaymentOption, secondary as PaymentOptionState,
                              payload as Function2<*, *, *>, composer, 0x48)
      }
    }
  }

  fun trackPaymentEvent(spanId: TraceId, traceId: TraceId) {
    when (kind) {
      4 -> {
        // The migrate call sends no body, and its second trace id comes from payload instead of
        // the traceId argument.
        Requests.queue.send(
          PostRequest(
            primary as AppStatusHolder, secondary as Context,
            "v2/migrate/sapi",
            null, spanId, payload as TraceId, 0x48
          )
        )
      }
      5 -> {
        val ctx = secondary as Context
        val info = payload as PaymentInfo
        val data = JSONObject()
        data.put("paymentRef", info.paymentRef)
        val methodData = info.methodData
        // The method is sent by its enum constant name, so renaming a constant changes the value
        // sent to the server.
        data.put("methodOfPayment", methodData.method.type.name)
        val replacement = methodData.replacementRef
        // replacePaymentRef is put only when a replacement exists; it is never sent as null.
        if (replacement != null) {
          data.put("replacePaymentRef", replacement.ref)
        }
        Requests.queue.send(
          PostRequest(
            primary as AppStatusHolder, ctx,
            "v2/paymentReference/done",
            data, spanId, traceId, 0x40
          )
        )
      }
      6 -> {
        // For kind 6, payload is the text sent, so it must be a String.
        Requests.queue.send(
          TextRequest(primary as AppStatusHolder, secondary as Context, payload as String, spanId, traceId)
        )
      }
      else -> {
        val ctx = secondary as Context
        val data = JSONObject()
        val methodData = payload as PaymentMethodData
        data.put("methodOfPayment", methodData.method.type.name)
        val credentials = methodData.credentials
        // newPassword is sent only when credentials and the password are both non-null.
        if (credentials != null) {
          val newPassword = credentials.newPassword
          if (newPassword != null) {
            data.put("newPassword", newPassword)
          }
        }
        val verification = credentials?.verification
        // biometricHashData is added only for biometric verification; other verification types add
        // nothing.
        val biometric = verification as? BiometricVerification
        if (biometric != null) {
          data.put("biometricHashData", biometric.hashData)
        }
        Requests.queue.send(
          PostRequest(
            primary as AppStatusHolder, ctx,
            "v2/paymentReference",
            data, spanId, traceId, 0x40
          )
        )
      }
    }
  }
}
