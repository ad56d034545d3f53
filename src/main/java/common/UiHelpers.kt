package common

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.launch.AbstractActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import viewbinding.FragmentViewBindingDelegate

/** The screen helpers the pickup-code confirm screen (ConfirmUsePickupCodeFragment/Activity) calls. */
object UiHelpers {
    /** The fragment's view binding, made by [factory] from its view (see FragmentViewBindingDelegate). */
    @JvmStatic
    fun <T> viewBinding(fragment: Fragment, factory: (View) -> T): FragmentViewBindingDelegate<T> =
        FragmentViewBindingDelegate(fragment, factory)

    /** True while the fragment is added, not detached and has its view (ui.isFragmentReady). */
    @JvmStatic
    fun isUiActive(fragment: Fragment): Boolean = ui.isFragmentReady(fragment)

    /** The layout's toolbar as the action bar, titled [titleRes], with Up when [showUp] (ToolbarHelper.setupToolbar). */
    @JvmStatic
    fun setupActionBar(activity: AbstractActivity, titleRes: Int, showUp: Boolean) =
        app.remote.ToolbarHelper.setupToolbar(activity, titleRes, showUp)

    /** Hilt's activity view-model factory around [delegate]. */
    @JvmStatic
    fun wrapViewModelFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, delegate)
}
