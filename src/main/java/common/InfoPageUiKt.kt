/*
 * Collects Compose building blocks, Android helpers and coroutine-resume internals in one Kotlin
 * file compiled to the Java class InfoPageUiKt. The UI part layers small composables: the colored
 * text buttons all delegate to UppercaseTextButton, and InputFieldWithState keeps selection state
 * around InputField, which wraps a Material TextField with a fixed helper line. The Android part
 * wraps SharedPreferences edits, pixel conversions, the date settings screen, window brightness,
 * tablet detection and back navigation, with plain-argument wrappers near the end for Java
 * callers. The coroutine part pairs resolveThreadContext with restoreThreadContext around each
 * inline resume in dispatchResume, and findSegmentInternal walks or extends a linked chain of
 * segments.
 */
@file:JvmName("InfoPageUiKt")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "INVISIBLE_SETTER")

package common

import app.model.TicketWrapper
import app.model.status.TicketStatus
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.myplace2.MyPlaceViewHolder
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.updateUndispatchedCompletion
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.NetworkUnavailableException
import app.countdown.RowPlacement
import app.ticket2.UpgradeCardInfo
import app.phone.PhoneNumber
import app.service.Logger2
import kotlinx.coroutines.internal.DispatchedContinuation

/**
 * The folded value is what resolveThreadContext interprets: a nonzero Int is treated as a count of
 * thread elements, any other non-zero value as a single ThreadContextElement, and 0 as no elements
 * at all.
 */
internal fun CoroutineContext.threadContextElements(): Any {
    val initial = 0
    val result = fold<Any?>(initial, countAll)
    return result!!
}

/**
 * Resolves the thread context state before continuation.
 */
@Suppress("UNCHECKED_CAST")
internal fun CoroutineContext.resolveThreadContext(oldState: Any?): Any? {
    // A caller may pass a cached result of threadContextElements, as dispatchResume does with
    // countOrElement, so the fold over the context runs only when nothing was cached.
    val state = oldState ?: threadContextElements()
    val result = when {
        // With several elements, a fresh ThreadState sized by the count is filled through
        // updateState; that ThreadState is returned and later handed back to restoreThreadContext,
        // which walks its elements and saved values.
        state is Int && state != 0 -> fold(ThreadState(this, state), updateState)
        // With a single element, only the value returned by updateThreadContext is kept;
        // restoreThreadContext later finds the element again by folding with findOne.
        state != 0 -> (state as ThreadContextElement<Any?>).updateThreadContext(this)
        else -> NO_THREAD_ELEMENTS_MARKER
    }
    // The returned value must be passed unchanged to restoreThreadContext on the same context,
    // since that function branches on exactly these three shapes.
    return result
}

@JvmField
val NO_DECISION_MARKER = Symbol("NO_DECISION")

/**
 * findSegmentInternal returns this marker as soon as a segment's next link holds it, which ends
 * the search without creating new segments.
 */
@JvmField
val CLOSED_MARKER = Symbol("CLOSED")

@JvmField
val UNDEFINED_MARKER = Symbol("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED_MARKER = Symbol("REUSABLE_CLAIMED")

@JvmField
val CONDITION_FALSE_MARKER = Symbol("CONDITION_FALSE")

/**
 * resolveThreadContext returns this when the context has no thread elements, which lets
 * restoreThreadContext return at once and lets dispatchResume skip updateUndispatchedCompletion.
 */
@JvmField
val NO_THREAD_ELEMENTS_MARKER = Symbol("NO_THREAD_ELEMENTS")

/**
 * Creates a view binding delegate for this fragment.
 */
public fun <F : Any, T> Fragment.fragmentDelegate(
  vbFactory: (View) -> T,
): FragmentViewBinding<F, T> {
  // The caller picks the type F, and the fragment together with the factory that turns its root
  // View into a binding is passed to FragmentViewBinding.
  val delegate = FragmentViewBinding<F, T>(this, vbFactory)
  return delegate
}

/**
 * Each of these helpers opens its own editor and calls apply(), which updates the in-memory values
 * at once and writes to disk asynchronously, so no success or failure is reported back.
 */
public fun SharedPreferences.putIntPref(key: String, value: Int) {
  edit().putInt(key, value).apply()
}

public fun SharedPreferences.putStringPref(key: String, value: String) {
  edit().putString(key, value).apply()
}

public fun SharedPreferences.putBooleanPref(key: String, value: Boolean) {
  edit().putBoolean(key, value).apply()
}

/**
 * A full-width tappable row holding a tinted icon and uppercased text, with an optional bottom
 * divider; the background is clipped to rowPlacement.shape, and testTagsAsResourceId exposes the
 * test tag as a resource id for UI tests.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IconTextRow(
    text: String,
    testTag: String,
    icon: Painter,
    color: Color,
    rowPlacement: RowPlacement,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = R.color.background_white), rowPlacement.shape)
            .semantics { testTagsAsResourceId = true }
            .testTag(testTag)
            .clickable { onClick() },
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = color,
            )
            // Uppercasing uses the device's default locale, so the result can differ by language;
            // for example "i" becomes a dotted capital İ under Turkish, unlike
            // UppercaseTextButton, which uses Locale.ROOT.
            BodyText(
                text = text.uppercase(Locale.getDefault()),
                color = color,
            )
        }
        // The divider is a 1dp Box aligned to the bottom of the outer Box, so it overlays the
        // lower edge of the row instead of adding height.
        if (rowPlacement.showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.BottomCenter)
                    .background(colorResource(id = R.color.listview_seperator_color)),
            )
        }
    }
}

@Composable
fun UppercaseTextButton(
    text: String,
    color: Color,
    onClick: () -> Unit,
) {
    // Modifier order matters here: the bottom padding comes before clickable and so lies outside
    // the touch area, while the inner 16dp by 8dp text padding lies inside it.
    Box(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .clickable { onClick() },
    ) {
        // Locale.ROOT makes the uppercased label the same whatever the device language.
        BodyText(
            text = text.uppercase(Locale.ROOT),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = color,
        )
    }
}

/**
 * The red, gray and default variants differ only in the color they pass to UppercaseTextButton.
 */
@Composable
fun RedTextButton(text: String, onClick: () -> Unit) {
    UppercaseTextButton(
        text = text,
        color = colorResource(id = R.color.red),
        onClick = onClick
    )
}

@Composable
fun GrayTextButton(text: String, onClick: () -> Unit) {
    UppercaseTextButton(
        text = text,
        color = colorResource(id = R.color.font_gray_medium),
        onClick = onClick
    )
}

@Composable
fun DefaultTextButton(text: String, onClick: () -> Unit) {
    UppercaseTextButton(text, PrimaryTextColor, onClick)
}

/**
 * Text field with a helper or error text line below it.
 */
@Composable
fun InputField(
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  textStyle: TextStyle = LocalTextStyle.current,
  label: @Composable (() -> Unit)? = null,
  placeholder: @Composable (() -> Unit)? = null,
  leadingIcon: @Composable (() -> Unit)? = null,
  trailingIcon: @Composable (() -> Unit)? = null,
  errorTrailingIcon: @Composable (() -> Unit)? = null,
  helperText: @Composable (() -> Unit)? = null,
  errorText: @Composable (() -> Unit)? = null,
  isError: Boolean = false,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions(),
  singleLine: Boolean = false,
  maxLines: Int = Int.MAX_VALUE,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  shape: Shape = MaterialTheme.shapes.small.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize),
) {
    // The helper line below the field has a fixed height of 24dp whether or not any text is shown,
    // so the layout does not jump when an error appears or clears.
    Column {
        // While isError is set, errorTrailingIcon replaces trailingIcon even when it is null, so
        // an error state without an error icon shows no trailing icon. The container colors are
        // transparent so that only the indicator line is drawn, and it stays in the primary color
        // even when unfocused.
        TextField(
          value = value,
          onValueChange = onValueChange,
          modifier = modifier,
          enabled = enabled,
          readOnly = readOnly,
          textStyle = textStyle,
          label = label,
          placeholder = placeholder,
          leadingIcon = leadingIcon,
          trailingIcon = if (isError) errorTrailingIcon else trailingIcon,
          isError = isError,
          visualTransformation = visualTransformation,
          keyboardOptions = keyboardOptions,
          keyboardActions = keyboardActions,
          singleLine = singleLine,
          maxLines = maxLines,
          interactionSource = interactionSource,
          shape = shape,
          colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.primary,
            focusedIndicatorColor = MaterialTheme.colorScheme.primary,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.primary,
            errorIndicatorColor = MaterialTheme.colorScheme.error,
          ),
        )
        Box(
          modifier = Modifier
            .height(24.dp)
            .padding(start = 16.dp, end = 12.dp),
        ) {
            val currentStyle = LocalTextStyle.current
            // The line takes the error color in the error state and otherwise keeps the inherited
            // text color; either way the font size is forced to 12sp for whatever composable is
            // provided.
            val textColor = if (isError) MaterialTheme.colorScheme.error else LocalTextStyle.current.color
            CompositionLocalProvider(
              LocalTextStyle provides currentStyle.copy(color = textColor, fontSize = 12.sp)
            ) {
                // Only one of the two slots is shown: errorText when isError is set, otherwise
                // helperText. A null slot leaves the reserved line empty.
                if (isError) errorText?.invoke() else helperText?.invoke()
            }
        }
    }
}

@Composable
fun InputFieldWithState(
  value: String,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  textStyle: TextStyle = LocalTextStyle.current,
  label: @Composable (() -> Unit)? = null,
  placeholder: @Composable (() -> Unit)? = null,
  leadingIcon: @Composable (() -> Unit)? = null,
  trailingIcon: @Composable (() -> Unit)? = null,
  errorTrailingIcon: @Composable (() -> Unit)? = null,
  helperText: @Composable (() -> Unit)? = null,
  errorText: @Composable (() -> Unit)? = null,
  isError: Boolean = false,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions(),
  singleLine: Boolean = false,
  maxLines: Int = Int.MAX_VALUE,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  shape: Shape = MaterialTheme.shapes.small.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize),
) {
  // The remember call has no key, so the initial value only seeds the first composition; after
  // that, textState keeps the selection and composition range between recompositions.
  var textState by remember { mutableStateOf(TextFieldValue(text = value)) }
  // The caller's value always overrides the stored text, which makes the caller the source of
  // truth. If onValueChange does not update value, the field keeps showing the old text, though
  // the selection from the latest edit is kept.
  val textFieldValue = textState.copy(text = value)

    InputField(
      value = textFieldValue,
      onValueChange = { newValue ->
        textState = newValue
        if (value != newValue.text) {
          // Only a change of the text is forwarded, so moving the cursor or changing the selection
          // updates textState without calling onValueChange.
          onValueChange(newValue.text)
        }
      },
      modifier = modifier,
      enabled = enabled,
      readOnly = readOnly,
      textStyle = textStyle,
      label = label,
      placeholder = placeholder,
      leadingIcon = leadingIcon,
      trailingIcon = trailingIcon,
      errorTrailingIcon = errorTrailingIcon,
      helperText = helperText,
      errorText = errorText,
      isError = isError,
      visualTransformation = visualTransformation,
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      singleLine = singleLine,
      maxLines = maxLines,
      interactionSource = interactionSource,
      shape = shape,
    )
}

/**
 * A static phone-number block with the TOP row shape and a permanent bottom divider; a null phone
 * shows the no_phone_number_registered string, and enabled is passed only to ValueText.
 */
@Composable
fun PhoneNumberSection(
    enabled: Boolean,
    phone: PhoneNumber?,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = R.color.background_white), RowPlacement.TOP.shape),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            BodyText(
                text = stringResource(id = R.string.phone_number),
                color = colorResource(id = R.color.font_disabled),
            )
            ValueText(
                text = phone?.format(2) ?: stringResource(id = R.string.no_phone_number_registered),
                enabled = enabled,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .align(Alignment.BottomCenter)
                .background(colorResource(id = R.color.listview_seperator_color)),
        )
    }
}

@Composable
fun PrimaryButton(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // fillMaxWidth is appended after the caller's modifier. In the disabled state this button and
    // SecondaryButton use the same btn_disabled_bg and black_26 colors.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.colored_btn_bg),
            contentColor = colorResource(id = R.color.fixed_white),
            disabledContainerColor = colorResource(id = R.color.btn_disabled_bg),
            disabledContentColor = colorResource(id = R.color.black_26),
        ),
    ) {
        Text(text)
    }
}

@Composable
fun SecondaryButton(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Like PrimaryButton, but with the secondary container color and font_light content color.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.secondary),
            contentColor = colorResource(id = R.color.font_light),
            disabledContainerColor = colorResource(id = R.color.btn_disabled_bg),
            disabledContentColor = colorResource(id = R.color.black_26),
        ),
    ) {
        Text(text)
    }
}

@Composable
fun ShimmerPlaceholder() {
    val colors = listOf(
        colorResource(id = R.color.shimmer_base),
        colorResource(id = R.color.shimmer_highlight),
        colorResource(id = R.color.shimmer_base)
    )
    val transition = rememberInfiniteTransition()
    // The offset runs from 0 to 1000 over 1250ms with FastOutSlowIn easing and then jumps back to
    // 0, so each sweep starts again from the top-left. Reading translateAnim.value during
    // composition recomposes this placeholder on every frame.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1250, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart,
        ),
    )
    // The gradient runs from (0,0) to (v,v) in pixels, and the highlight sits at its midpoint; for
    // example, at v = 500 the highlight is at (250,250), and beyond (500,500) the last base color
    // is clamped, so the band sweeps diagonally.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(0f, 0f),
        end = Offset(translateAnim.value, translateAnim.value),
    )

    // The surface-colored Box gives an opaque base, and the Spacer draws the moving gradient over
    // it; both use AppShapes.small so their corners match.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface, AppShapes.small)
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(brush, AppShapes.small)
        )
    }
}

@Composable
fun BuyTicketButtonWithExplanation(
  disabledBuyTicketButtonExplanation: UpgradeCardInfo,
  enabled: Boolean,
  onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Center,
    ) {

        PrimaryButton(
            text = stringResource(id = R.string.buy_new_ticket),
            enabled = enabled,
            onClick = onClick,
        )

        // The explanation appears only when the button is disabled and the message has some
        // non-whitespace text; for example, enabled = false with a message of "   " shows only the
        // button. toString() is applied to both title and message.
        if (!enabled && !disabledBuyTicketButtonExplanation.message.isBlank()) {
            InfoMessage(
                title = disabledBuyTicketButtonExplanation.title.toString(),
                message = disabledBuyTicketButtonExplanation.message.toString(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * getDimensionPixelSize converts the resource to whole pixels, rounding, and makes any non-zero
 * size at least one pixel.
 */
internal fun Context.resourceDimensionPx(@DimenRes id: Int): Int =
  resources.getDimensionPixelSize(id)

internal fun Context.dpToPx(dp: Int): Int {
  val density = resources.displayMetrics.density
  // toInt() truncates toward zero instead of rounding; for example, 3dp at density 2.625 gives
  // 7.875, which becomes 7 px.
  val pxInt = (dp * density).toInt()
  return pxInt
}

fun FragmentActivity.openDateSettings() {
  val timeSettingIntent = Intent(Settings.ACTION_DATE_SETTINGS)
  try {
    // 2002 is only the request code the activity receives in onActivityResult. Any exception from
    // the launch, such as no activity resolving ACTION_DATE_SETTINGS, shows a long toast instead
    // of crashing.
    startActivityForResult(timeSettingIntent, 2002)
  } catch (e: Exception) {
    Toast.makeText(this, R.string.exception_display_settings_failed, Toast.LENGTH_LONG).show()
  }
}

/**
 * Walks forward from start to the first segment that is not removed and has an id at least the
 * target id, appending new segments at the tail when needed. The result is either that Segment or
 * CLOSED_MARKER, which is why the return type is Any.
 */
fun findSegmentInternal(
  start: Segment,
  id: Long,
  nextSegment: (id: Long, prev: Segment) -> Segment
): Any {
  var current = start
  while (true) {
    if (current.id >= id && !current.isRemoved) break // cur.id >= id
    val next = current.getNext()
    if (next === CLOSED_MARKER) return CLOSED_MARKER
    // At the tail, a successor with id current.id + 1 is built. casNext(null, …) lets only one
    // concurrent appender install it; for example, from a tail with id 4, searching for 5 creates
    // segment 5, moves onto it and returns it on the next pass.
    if (next == null) {
      // add a new segment
      val newTail = nextSegment(current.id + 1, current)
      if (current.casNext(null, newTail)) {
        // Check if the current was removed prior to us adding a new segment
        if (current.isRemoved) current.remove()
        current = newTail
      }
      // If the CAS failed because another thread appended first, the loop re-reads next and
      // follows that thread's segment; the newly built one is dropped.
      continue
    }
    // Any next that is neither null nor CLOSED_MARKER is taken to be a Segment.
    current = next as Segment
  }
  return current
}

/**
 * Whether the fragment is added and has both a view and an activity.
 */
fun Fragment.isFragmentReady(): Boolean {
  // This is the guard that tryNavigateBack checks before it touches the activity or the back
  // stack.
  val ready = isAdded && view != null && activity != null
  return ready
}

fun SharedPreferences.removePreferences(vararg names: String) {
  // The first apply is Kotlin's scope function, running every remove on one editor; the trailing
  // apply() is the editor's own asynchronous commit. All names are therefore removed in one write,
  // and duplicate names have no further effect.
  edit().apply {
    for (name in names) {
      remove(name)
    }
  }.apply()
}

/**
 * Restores the thread context after continuation.
 *
 * @param oldState the old state
 */
internal fun CoroutineContext.restoreThreadContext(
  oldState: Any?,
) {
  // The marker means resolveThreadContext changed nothing, so there is nothing to undo.
  if (oldState === NO_THREAD_ELEMENTS_MARKER) return // very easy to check, nothing to do
  if (oldState is ThreadState) {
    // Elements are restored in reverse order of their update, so the last element switched is the
    // first switched back, as with nested scopes.
    for (i in oldState.elements.indices.reversed()) {
      oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
    }
  } else {
    @Suppress("UNCHECKED_CAST")
    val element = fold(null, findOne) as ThreadContextElement<Any?>
    element.restoreThreadContext(this, oldState)
  }
}

fun <T> Continuation<T>.dispatchResume(result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)?) {
    // A success becomes CompletedWithCancellation when a cancellation callback is given and stays
    // the raw value otherwise; a failure becomes CompletedExceptionally, which is the state form
    // stored in resumeState.
    fun Result<T>.toState(): Any? = fold(
        onSuccess = { if (onCancellation != null) CompletedWithCancellation(result = it, onCancellation = onCancellation) else it },
        onFailure = { CompletedExceptionally(it) }
    )

    when (this) {
        is DispatchedContinuation<T> -> {
            val resultState = result.toState()
            val context = continuation.context
            // When the dispatcher needs to dispatch, the state and mode are stored on the
            // continuation, and the continuation itself is dispatched as a task, so the resume
            // runs later on the dispatcher's thread.
            if (dispatcher.isDispatchNeeded(context)) {
                resumeState = resultState
                resumeMode = 1 // cancellable
                dispatcher.dispatch(continuation.context, this)
            } else {
                val eventLoop = ThreadLocalEventLoop.eventLoop
                // An unconfined loop is already running on this thread, so the continuation is
                // queued on it instead of being resumed inline; the draining loop below runs such
                // queued tasks.
                if (eventLoop.isUnconfinedLoopActive) {
                    resumeState = resultState
                    resumeMode = 1 // cancellable
                    eventLoop.dispatchUnconfined(this)
                } else {
                    // Otherwise this thread becomes the unconfined loop for the duration. Marking
                    // it active makes nested resumes take the queueing branch above instead of
                    // recursing.
                    eventLoop.incrementUseCount(unconfined = true)
                    try {
                        val job = continuation.context[Job]
                        // If the job was cancelled meanwhile, the result is dropped through
                        // cancelCompletedResult, and the continuation resumes with the job's
                        // cancellation exception instead.
                        if (job != null && !job.isActive) {
                            val cause = job.getCancellationException()
                            cancelCompletedResult(resultState, cause)
                            resumeWith(Result.failure(cause))
                        } else {
                            val undispatchedContext = continuation.context
                            // The thread context is switched before the inline resume, using the
                            // cached countOrElement so the context does not need to be folded
                            // again.
                            val oldValue = undispatchedContext.resolveThreadContext(countOrElement)
                            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS_MARKER) {
                                continuation.updateUndispatchedCompletion(undispatchedContext, oldValue)
                            } else {
                                null
                            }
                            try {
                                continuation.resumeWith(result)
                            } finally {
                                // The context is restored unless an undispatched completion exists
                                // and its clearThreadContext() returns false.
                                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                    undispatchedContext.restoreThreadContext(oldValue)
                                }
                            }
                        }
                        // run the unconfined tasks queued meanwhile
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (e: Throwable) {
                        // Any throwable from the resume or from the draining loop is passed to
                        // handleFatalException.
                        handleFatalException(e, null)
                    } finally {
                        // The use count is decremented in finally, so the loop is marked inactive
                        // again even when resuming throws.
                        eventLoop.decrementUseCount(unconfined = true)
                    }
                }
            }
        }
        else -> resumeWith(result)
    }
}

fun <T> Continuation<T>.resumeDirect(result: Result<T>) {
    // With no cancellation callback, a successful value is stored as is, without the
    // CompletedWithCancellation wrapper.
    dispatchResume(result, onCancellation = null)
}

public fun FragmentActivity.setScreenBrightness(brightness: Float) {
  val window = window
  val lp = window.attributes
  // screenBrightness takes 0 to 1, and a negative value such as
  // WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE (-1) falls back to the user's setting. The
  // attributes must be assigned back to the window for the change to take effect.
  lp.screenBrightness = brightness
  window.attributes = lp
}

/**
 * Checks if the activity is currently running on a tablet.
 *
 * @param sizeInch
 *        The minimum screen size which the device must have.
 *
 * @return
 *        `true` if running on a tablet; `false` otherwise.
 */
fun FragmentActivity.isTablet(sizeInch: Double): Boolean {

    try {
        val config = this.getResources().getConfiguration()
        val keyboard = config.keyboard
        // A device reporting a QWERTY keyboard is never treated as a tablet. A failure while
        // reading the configuration is only logged, and detection continues.
        if (keyboard == Configuration.KEYBOARD_QWERTY) {
            return false
        }
    } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        Logger2.log("ActivityExtensions", "Could not detect physical keyboard", e)
    }

    // A landscape orientation is never treated as a tablet.
    val config = getResources().getConfiguration()
    // Landscape returns false whatever the screen size, so the result can change when the device
    // is rotated.
    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // Landscape orientation.
        return false
    } else {
        // Portrait orientation: use diagonal screen size test.
        var screenSizeInch: Double

        try {
            val dm = this.getResources().getDisplayMetrics()
            // Each axis in inches is its pixel count divided by that axis's dpi; for example,
            // 1200×1920 at 320 dpi gives 3.75 and 6.0 inches, a diagonal of about 7.08, which
            // passes a sizeInch of 7.0.
            val a = dm.widthPixels / dm.xdpi
            val b = dm.heightPixels / dm.ydpi
            val c = Math.pow(a.toDouble(), 2.0) + Math.pow(b.toDouble(), 2.0)
            screenSizeInch = Math.sqrt(c)
        } catch (e: java.lang.Exception) {
            Logger2.log("ActivityExtensions", "Could not calculate screen size in inch", e)
            // A failed measurement counts as 0 inches, so the result is false for any positive
            // sizeInch.
            screenSizeInch = 0.0
        }

        // The comparison is inclusive: a diagonal exactly equal to sizeInch counts as a tablet.
        if (screenSizeInch >= sizeInch) {
            return true
        } else {
            return false
        }
    }

}

// The helpers as the Java callers of InfoPageUiKt call them (argument order of the merged file's
// static forms): resourceDimensionPx/dimensionPixelSize(id, context), dpToPx(dp, context),
// putBoolean(prefs, key, value), tryNavigateBack(fragment).

fun resourceDimensionPx(@androidx.annotation.DimenRes id: Int, context: Context): Int = context.resourceDimensionPx(id)

/**
 * Another name for resourceDimensionPx, with the same result for the same id and context.
 */
fun dimensionPixelSize(@androidx.annotation.DimenRes id: Int, context: Context): Int = context.resourceDimensionPx(id)

fun dpToPx(dp: Int, context: Context): Int = context.dpToPx(dp)

/**
 * Forwards to putBooleanPref, so the write is asynchronous as well.
 */
fun putBoolean(preferences: android.content.SharedPreferences, key: String, value: Boolean) =
    preferences.putBooleanPref(key, value)

/** Goes back from a ready fragment's screen (pops its back stack, else finishes the activity); false if it is not ready. */
fun tryNavigateBack(fragment: androidx.fragment.app.Fragment): Boolean {
    if (!fragment.isFragmentReady()) return false
    val activity = fragment.requireActivity()
    // popBackStackImmediate returns false when there is nothing to pop, and the activity is then
    // finished instead. Either way true is returned, because the fragment was ready.
    if (!fragment.parentFragmentManager.popBackStackImmediate()) activity.finish()
    return true
}

/**
 * Starts the delete action mode and announces it for accessibility.
 *
 * @param holder the view holder that was long-pressed
 */
@JvmName("finishItem")
fun MyPlaceViewHolder.startDeleteMode(holder: RecyclerView.ViewHolder) {
  val listAdapter = this.adapter

  val activity = listAdapter.activity
  // The action mode is started from the adapter's own activity, with a new ActionModeCallback each
  // time, before the selection count is refreshed.
  activity.startSupportActionMode(listAdapter.ActionModeCallback())

  listAdapter.updateSelectionCount()
  val context = listAdapter.context
  val delete_mode_activated = context.getString(R.string.delete_mode_activated)
  // The announcement is made on the adapter's context with the delete_mode_activated string, so
  // screen-reader users hear that delete mode is now on.
  context.announceForAccessibility(delete_mode_activated)
}

@JvmName("getTicketStatus")
fun TicketWrapper.getCurrentTime(): TicketStatus {
  // Wall-clock time is used, so a wrong device clock changes the status that computeStatus
  // returns. Java callers see this function under the name getTicketStatus.
  val currentTimeMillis = System.currentTimeMillis()
  val computeStatus = this.computeStatus(currentTimeMillis)
  return computeStatus
}
