/*
 * Base for screens that show exactly one fragment. The subclass's type argument names the fragment
 * class; onCreate creates it by reflection and adds it under a fixed tag unless a fragment with
 * that tag already exists. singleFragment looks the fragment up by the same tag. handleUp gives
 * subclasses a shared up-arrow behaviour driven by the app's activity tracker.
 */
package no.calvadex.mobile.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.launch.AbstractActivity
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.BaseScreenFragment
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.exception.AppException
import resolver.resolve
import ticket.TraceIdFactory
import ui.createIntent
import java.lang.reflect.ParameterizedType

public abstract class SingleFragmentActivity<T : BaseScreenFragment> : AbstractActivity() {

    /**
     * Returns null until onCreate has added the fragment. The unchecked cast assumes the tagged
     * fragment is a T.
     */
    @Suppress("UNCHECKED_CAST")
    public val singleFragment: T?
        get() = supportFragmentManager.findFragmentByTag(SINGLE_FRAGMENT_TAG) as T?

    @Suppress("UNCHECKED_CAST")
    private fun createNewFragmentInstance(): T {
        // Reads the type argument of the direct superclass, for example X : Base<MyFragment>. If
        // the superclass is not parameterized, or its first argument is not a concrete class,
        // these casts throw ClassCastException.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val clazz = type as Class<T>

        return try {
            // newInstance needs a public no-argument constructor. Its reflective failures are
            // wrapped in AppException with a fresh trace id.
            clazz.newInstance()
        } catch (e: InstantiationException) {
            throw AppException(e, null, TraceIdFactory.newTraceId(), false)
        } catch (e: IllegalAccessException) {
            throw AppException(e, null, TraceIdFactory.newTraceId(), false)
        }
    }

    fun handleUp(item: MenuItem, target: Class<out Activity>): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            applicationContext?.let { appContext ->
                val packageName = DataApplication.logTag
                val name = target.name
                val activityTracker = resolve(appContext).activityTracker
                // Go back if the target is the activity right below the current one, else start it.
                if (activityTracker.activityNames.size >= 2) {
                    val iterator = activityTracker.activityNames.iterator()
                    // Skipping size-2 names makes the next name read the second-to-last. For
                    // example, with names [Main, Settings, Current] and target Settings, the
                    // screen finishes instead of starting Settings.
                    repeat(activityTracker.activityNames.size - 2) { iterator.next() }
                    if (iterator.next() == name) {
                        finish()
                    } else {
                        startActivity(createIntent(appContext, target, null))
                    }
                } else {
                    startActivity(createIntent(appContext, target, null))
                }
            } ?: finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.single_fragment_activity)
        with(supportFragmentManager) {
            // The tag check stops a recreated activity from adding a second copy, because the
            // fragment manager restores the existing fragment.
            if (findFragmentByTag(SINGLE_FRAGMENT_TAG) == null) {
                val f = createNewFragmentInstance()
                supportFragmentManager.commit {
                    add(R.id.content_frame, f as Fragment, SINGLE_FRAGMENT_TAG)
                }
            }
        }
    }

    public companion object {
        public const val SINGLE_FRAGMENT_TAG: String = "single__secret"
    }
}
