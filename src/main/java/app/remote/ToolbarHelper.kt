/*
 * Collects static screen helpers in a companion object, so Java calls them as
 * ToolbarHelper.method. Both intent builders delegate to ui.createIntent. Every toolbar and title
 * variant ends in one setupToolbar, which installs the layout's toolbar as the action bar and
 * otherwise falls back to the activity title. post hands tasks to a single shared background
 * thread that runs them in submission order. updateItems applies a change and then forces a full
 * redraw of the adapter.
 */
package app.remote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.launch.AbstractActivity
import no.fylkestrafikk.tromsbillett.R

/**
 * Small screen helpers the screens call through one name: toolbar set-up, explicit intents,
 * drawable tint and an adapter refresh.
 */
open class ToolbarHelper {
    companion object {
        /** An explicit intent for [target], carrying [extras] when given. */
        @JvmStatic
        fun createIntent(context: Context, target: Class<out Activity>, extras: Bundle?): Intent =
            ui.createIntent(context, target, extras)

        /**
         * Same as createIntent: both names reach ui.createIntent with identical arguments.
         */
        @JvmStatic
        fun newIntent(context: Context, target: Class<out Activity>, extras: Bundle?): Intent =
            ui.createIntent(context, target, extras)

        /** The layout's toolbar (when it has one) becomes the action bar, titled [titleRes], with Up when [showStartButton]. */
        @JvmStatic
        fun setupToolbar(activity: AbstractActivity, @StringRes titleRes: Int, showStartButton: Boolean) =
            setupToolbar(activity, activity.getString(titleRes), showStartButton)

        /**
         * The title form that every other setup and title variant ends in.
         */
        @JvmStatic
        fun setupToolbar(activity: AbstractActivity, title: CharSequence?, showStartButton: Boolean) {
            // Null when the current layout has no view with the toolbar id.
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            // The toolbar is installed only while no action bar exists, so a bar the theme
            // supplies, or one an earlier call installed, is kept on later calls.
            if (toolbar != null && activity.supportActionBar == null) {
                activity.setSupportActionBar(toolbar)
            }
            // With an action bar, the title and Up arrow go on it. Without one (no toolbar and no
            // theme bar), only the activity title is set and showStartButton has no effect.
            activity.supportActionBar?.let {
                it.title = title
                it.setDisplayHomeAsUpEnabled(showStartButton)
            } ?: run { activity.title = title }
        }

        /**
         * Another name for the string-resource form of setupToolbar.
         */
        @JvmStatic
        fun setTitle(activity: AbstractActivity, @StringRes titleRes: Int, showStartButton: Boolean) =
            setupToolbar(activity, titleRes, showStartButton)

        /**
         * Another name for the CharSequence form of setupToolbar.
         */
        @JvmStatic
        fun setupToolbarWithTitle(activity: AbstractActivity, title: CharSequence?, showStartButton: Boolean) =
            setupToolbar(activity, title, showStartButton)

        /** Tints [drawable] with the colour [colorRes]. */
        @JvmStatic
        fun tintDrawable(@ColorRes colorRes: Int, context: Context, drawable: Drawable) {
            // ContextCompat.getColor turns the resource id into an ARGB int. The drawable passed
            // in is tinted in place and nothing is returned.
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
        }

        /**
         * One thread shared by every post call. Tasks run one at a time in the order they were
         * posted, so a long task delays those queued behind it.
         */
        private val background = java.util.concurrent.Executors.newSingleThreadExecutor()

        /** Runs [task] with [receiver] off the main thread (the lists work out their diffs there). */
        @JvmStatic
        fun <T> post(receiver: T, task: (T) -> Unit) {
            // Returns at once and the task runs later on the background thread. The task must not
            // touch views, and any exception it throws is not passed back to the caller.
            background.execute { task(receiver) }
        }

        /** Runs [update] on the adapter's items, then redraws the list. */
        @JvmStatic
        fun <A : RecyclerView.Adapter<*>> updateItems(adapter: A, update: (A) -> Unit) {
            // The update runs on the calling thread before the redraw, so it has to be the main
            // thread whenever the adapter is attached to a list.
            update(adapter)
            // A full refresh: every visible row is rebound, whatever the update actually changed.
            adapter.notifyDataSetChanged()
        }
    }
}
