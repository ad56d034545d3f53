/*
 * Intent and toolbar helpers for activities. setupToolbar resolves the string resource and defers
 * to setupToolbarTitle, which installs the toolbar from findToolbar as the support action bar and
 * then titles it.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import app.launch.AbstractActivity
import toolbar.findToolbar

/** An explicit intent for [target], carrying [extras] when given. */
fun createIntent(context: Context, target: Class<out Activity>, extras: Bundle?): Intent {
    val intent = Intent(context, target)
    // Null extras leave the intent without extras.
    if (extras != null) {
        intent.putExtras(extras)
    }
    return intent
}

/** Makes the layout's toolbar the action bar, titled [titleRes], with Up when [showUp]. */
fun setupToolbar(activity: AbstractActivity, @StringRes titleRes: Int, showUp: Boolean) {
    setupToolbarTitle(activity, activity.getString(titleRes), showUp)
}

/** Makes the layout's toolbar the action bar, titled [title], with Up when [showUp]. */
fun setupToolbarTitle(activity: AbstractActivity, title: CharSequence?, showUp: Boolean) {
    // The action bar exists only after setSupportActionBar, so the title and Up are set after it;
    // a null action bar skips both.
    activity.setSupportActionBar(activity.findToolbar())
    activity.supportActionBar?.let {
        // The title goes on the action bar, not straight on the toolbar as
        // toolbar.ToolbarUtils.setTitle does.
        it.title = title
        it.setDisplayHomeAsUpEnabled(showUp)
    }
}

/** The layout's toolbar view (the renew screen hides it after setting it up). */
fun getToolbarView(activity: Activity): android.view.View = activity.findToolbar()
