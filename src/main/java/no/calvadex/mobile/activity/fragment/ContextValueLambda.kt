/*
 * Returns one context-derived value per caseIndex, typed Any?, so callers must cast it. Index 0
 * gives a mutable state seeded from CacheSettings.DEFAULT_STATE. Index 1 gives the preferences
 * DataStore file named user_preferences. Index 2 gives the theme's horizontal divider drawable, 3
 * the divider height in pixels, and any other index the LayoutInflater system service.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.preferencesDataStoreFile
import app.info.resourceDimensionPx
import instance.CacheSettings
import instance.isEnabled as fromContext
import no.fylkestrafikk.tromsbillett.R

class ContextValueLambda(private val caseIndex: Int, private val context: Context) : () -> Any? {
  override fun invoke(): Any? = when (caseIndex) {
    0 -> {
      mutableStateOf(CacheSettings.DEFAULT_STATE.fromContext(context))
    }
    1 -> {
      context.preferencesDataStoreFile("user_preferences")
    }
    2 -> {
      val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.horizontalDivider))
      
      try {
        // Index 0 is the only attribute requested, horizontalDivider.
        styledAttributes.getDrawable(0)
      } finally {
        // The drawable is read before the recycle, and finally hands the TypedArray back even if
        // getDrawable throws.
        styledAttributes.recycle()
      }
    }
    3 -> {
      resourceDimensionPx(R.dimen.divider_height, context)
    }
    else -> {
      context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
  }
}
