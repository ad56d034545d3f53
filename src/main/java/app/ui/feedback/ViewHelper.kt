package app.ui.feedback

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.fragment.app.Fragment
import callbacks.CallbackResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.readAny
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import futures.FutureBase
import futures.FutureListener
import futures.FutureWaiter
import graphql.BoundingBoxInput
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem
import views.FragmentViews

/**
 * Open members default to doing nothing or returning 0; subclasses must implement only the
 * abstract ones.
 */
abstract class ViewHelper : Adapter<Any?> {

    open fun getSwipeEdges(view: View): Int {
        return 0
    }

    open fun getDefaultState(): Int {
        return 0
    }

    open fun onAnnounce(state: Int, tool: CharSequence) {
    }

    open fun onResult(result: CallbackResult) {
    }

    abstract fun tryCaptureView(view: View, pointerId: Int) : Boolean

    abstract fun clampViewTop(view: View, top: Int): Int

    abstract fun onStateIdle()

    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)

    abstract fun clampViewLeft(view: View, left: Int): Int

    abstract fun onViewReleased(view: View, xvel: Float, yvel: Float)

    abstract fun onStateChanged(newState: Int)

    open fun onChildEvent(child: View, event: Int) {
    }

    open fun onReset() {
    }

    // Atomic updates of a future's listeners, value and waiters.
    abstract fun casListeners(future: FutureBase, expect: FutureListener?, update: FutureListener?): Boolean

    abstract fun casValue(future: FutureBase, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: FutureBase, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    abstract fun putNext(waiter: FutureWaiter, next: FutureWaiter?)

    abstract fun putThread(waiter: FutureWaiter, thread: Thread?)

    abstract fun select(key: String, items: List<*>): List<*>

    abstract fun onFavoriteSelected(item: RealtimeFavoriteItem, position: Int)

    companion object {

        // Codes start at 2 and are returned by visibilityCode.
        private const val STATE_VISIBLE = 2

        private const val STATE_GONE = 3

        private const val STATE_INVISIBLE = 4

        /**
         * Remember a value that is saved and restored through the [LocalSaveableStateRegistry],
         * using [saver] to restore it. [init] is used when there is nothing to restore or when
         * [inputs] changed.
         */
        @Composable
        @JvmStatic
        fun <T : Any> rememberSaveable(
            vararg inputs: Any?,
            saver: Saver<T, out Any> = autoSaver(),
            init: () -> T
        ): T {
            // The composite key hash in base 36 is the registry key, so the value is restored at
            // the same position in the composition.
            val finalKey = currentCompositeKeyHash.toString(36)
            @Suppress("UNCHECKED_CAST")
            (saver as Saver<T, Any>)
            val registry = LocalSaveableStateRegistry.current
            val holder = remember {
                // A null registry or no saved entry for this key gives null, and init then
                // supplies the value.
                val restored = registry?.consumeRestored(finalKey)?.let { saver.restore(it) }
                val finalValue = restored ?: init()
                SaveableHolder(saver, registry, finalKey, finalValue, inputs)
            }
            // If the inputs differ from those the holder was created with, the held value is
            // dropped and init runs again on every such composition.
            val value = (if (inputs.contentEquals(holder.inputs)) holder.value else null) ?: init()
            // Registering the value with the registry waits until the composition is applied, so a
            // discarded composition saves nothing.
            SideEffect {
                holder.update(saver, registry, finalKey, value, inputs)
            }
            return value
        }

        /**
         * Write the fields of a bounding box input to [writer].
         */
        @JvmStatic
        fun writeBoundingBox(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BoundingBoxInput) {
            // Writes four name and value pairs in a fixed order; the caller must already have
            // begun the enclosing object and must end it.
            writer.name("minLat")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.minLat)
            writer.name("minLon")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.minLon)
            writer.name("maxLat")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.maxLat)
            writer.name("maxLon")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.maxLon)
        }

        /**
         * Enable the changing layout transition of a view.
         *
         * This method enables [LayoutTransition.CHANGING] on the layout transition of [view] if it
         * is a [ViewGroup].
         *
         * @param view
         * The view to set animations on.
         */
        @JvmStatic
        fun enableLayoutTransitions(view: View) {
            // A view that is not a ViewGroup is left unchanged.
            if (view !is ViewGroup) return
            // Assumes the group already has a LayoutTransition; this only turns on the CHANGING
            // type.
            view.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }

        /**
         * Encode a view's current visibility into an integer.
         *
         * This method encodes the view's current visibility into a state code. A visible view that
         * is fully transparent counts as invisible.
         *
         * @param view
         * The view you want to encode it's visibility.
         * @return 2 if visible, 3 if gone, 4 if invisible.
         * @see View.VISIBLE
         * @see View.INVISIBLE
         * @see View.GONE
         */
        @JvmStatic
        fun visibilityCode(view: View): Int {
            // Checked before the visibility itself, so a VISIBLE view with alpha 0 returns 4, not
            // 2.
            if (view.alpha == 0f && view.visibility == View.VISIBLE) return STATE_INVISIBLE
            return when (view.visibility) {
                View.VISIBLE -> STATE_VISIBLE
                View.INVISIBLE -> STATE_INVISIBLE
                View.GONE -> STATE_GONE
                else -> throw IllegalArgumentException("Unknown visibility ${view.visibility}")
            }
        }

        /**
         * Make a snackbar.
         *
         * This method will create a snackbar, either from a provided view or, if it exists, a view with
         * the resource id [R.id.snackbar_placer_coordinator_layout]. The purpose of this is to
         * allow views that are always present to control where in the view layout a snackbar or other
         * floating UI element will appear when it is placed within a hierarchy of layouts.
         *
         *
         * If faced with a layout subtree whose position on the screen must not be affected by adding a
         * snackbar or other properties that rely on a coordinator layout, one must create an instance
         * of [androidx.coordinatorlayout.widget.CoordinatorLayout] and give it the
         * id mentioned above. Then the [com.google.android.material.snackbar.Snackbar]
         * generated by this method will be anchored to that.
         *
         * @param text The text to show. Can be formatted text.
         * @param fragment Fragment instance to which the snackbar will be created.
         * @param duration How long to display the message. Either
         * `com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH*` or an
         * arbitrary duration in milliseconds.
         * @return Back instance of `Snackbar` that can be modified further, i.e. add optional
         * actions or content. Or null if no view to anchor it to was found.
         *
         * @see com.google.android.material.snackbar.Snackbar.make
         */
        @JvmStatic
        fun makeSnackbar(text: CharSequence, fragment: Fragment, duration: Int): Snackbar? {
            // Use context if present
            val context = fragment.activity

            // If an instance of snackbar placer is present, use it as placer for the snackbar
            val snackbarPlacer = fragment.view?.findViewById<View>(R.id.snackbar_placer_coordinator_layout)

            // When the placer exists it anchors the snackbar and the background colour below is
            // not applied; otherwise a null anchor returns null.
            val result = when {
                snackbarPlacer != null -> {
                    fragment.view?.findViewById<View?>(R.id.snackbar_placer_coordinator_layout)
                        ?.let { Snackbar.make(it, text, duration) }
                }
                else -> {
                    // Look for an anchor view, as no placer is present.
                    val anchor = FragmentViews.findAnchorView(fragment) ?: return null
                    Snackbar.make(anchor, text, duration)
                        .apply {
                            // With no activity the default background is kept.
                            if (context != null) {
                                val background = context.getColor(R.color.snackbar_background)
                                view.setBackgroundColor(background)
                            }
                        }
                }
            }

            // Style if there are a valid application context. It's OK if result is null.
            context?.let {
                result?.run {
                    val actionTextColor = it.getColor(R.color.snackbar_action_text)
                    // The cast throws unless the snackbar view's first child is a
                    // SnackbarContentLayout.
                    val snackbarLayout = view.getChildAt(0) as SnackbarContentLayout
                    snackbarLayout.actionView.setTextColor(actionTextColor)
                }
                // Both colours are set only when the fragment has an activity and a snackbar was
                // made.
                val textView = result?.view?.findViewById<TextView>(R.id.snackbar_text)
                textView?.setTextColor(it.getColor(R.color.snackbar_text))
            }
            return result
        }

        /**
         * Read a GraphQL errors array. A null value gives an empty list.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun readErrors(reader: JsonReader): List<Error> {
            // A JSON null in place of the array is consumed so the reader stays positioned after
            // it.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
                return emptyList()
            }
            reader.beginArray()
            val errors = ArrayList<Error>()
            while (reader.hasNext()) {
                reader.beginObject()
                // An error without a message field keeps an empty message instead of failing.
                var message = ""
                var locations: MutableList<Error.Location>? = null
                var path: MutableList<Any>? = null
                var extensions: Map<String, Any?>? = null
                var nonStandardFields: MutableMap<String, Any?>? = null
                while (reader.hasNext()) {
                    when (val name = reader.nextName()) {
                        "message" -> message = reader.nextString() ?: ""
                        "locations" -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull()
                                locations = null
                            } else {
                                locations = ArrayList()
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    reader.beginObject()
                                    // A location missing line or column keeps -1 for that field.
                                    var line = -1
                                    var column = -1
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            "line" -> line = reader.nextInt()
                                            "column" -> column = reader.nextInt()
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    locations.add(Error.Location(line, column))
                                }
                                reader.endArray()
                            }
                        }
                        "path" -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.nextNull()
                                path = null
                            } else {
                                path = ArrayList()
                                reader.beginArray()
                                while (reader.hasNext()) {
                                    when (reader.peek()) {
                                        // Numeric path entries are read as Int and everything else
                                        // as a string, so a null entry throws.
                                        JsonReader.Token.NUMBER, JsonReader.Token.LONG -> path.add(reader.nextInt())
                                        else -> path.add(reader.nextString()!!)
                                    }
                                }
                                reader.endArray()
                            }
                        }
                        "extensions" -> extensions = reader.readAny() as? Map<String, Any?>
                        else -> {
                            // Created only when an unknown field appears, so the map stays null
                            // when every field is standard.
                            if (nonStandardFields == null) {
                                nonStandardFields = LinkedHashMap()
                            }
                            // LinkedHashMap keeps unknown fields in the order they were read.
                            nonStandardFields[name] = reader.readAny()
                        }
                    }
                }
                reader.endObject()
                // Absent locations, path or extensions stay null rather than empty.
                errors.add(Error(message, locations, path, extensions, nonStandardFields))
            }
            reader.endArray()
            return errors
        }
    }
}
