package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent

/** The settings screen, scrolled to [scrollToElement] unless it is empty (SettingsIntentFactory). */
fun SettingsFragment.Companion.newSettingsIntent(context: Context, scrollToElement: String): Intent =
    SettingsIntentFactory.createIntent(context, scrollToElement)
