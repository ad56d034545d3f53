/*
 * Hooks into the fragment manager before the base class creates or restores the fragment, and
 * forwards permission results after the activity's own handling.
 */
package no.calvadex.mobile.reise.travel.results

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import no.calvadex.mobile.activity.SingleFragmentActivity
import no.calvadex.mobile.activity.fragment.BaseScreenFragment

/**
 * A single-fragment screen whose fragment gets the starting intent's extras as its arguments (the
 * travel results fragment reads its search from them) and the results of the permission requests it
 * makes through the activity (the travel results' location request).
 */
abstract class BaseSingleFragmentActivity<T : BaseScreenFragment> : SingleFragmentActivity<T>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, which may create or restore the fragment; registering
        // later would miss that attach. false limits the callback to this manager's direct
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Only the fragment under SINGLE_FRAGMENT_TAG that has no arguments gets the
                // extras, so arguments it already has are kept.
                if (f.tag == SINGLE_FRAGMENT_TAG && f.arguments == null) {
                    f.arguments = intent.extras
                }
            }
        }, false)
        super.onCreate(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Skipped when no single fragment is present.
        singleFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
