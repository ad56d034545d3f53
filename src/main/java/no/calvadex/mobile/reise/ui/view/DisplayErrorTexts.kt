package no.calvadex.mobile.reise.ui.view

import android.content.Context
import app.error.DisplayError

/** The error's body text (RuterError.getErrorBody), the call form the card uses. */
fun DisplayError.getErrorBody2(context: Context, stopName: String?): String = getErrorBody(context, stopName)

/** The error's header text (RuterError.getErrorHeader), the call form the card uses. */
fun DisplayError.getErrorHeader2(context: Context, stopName: String?): String = getErrorHeader(context, stopName)
