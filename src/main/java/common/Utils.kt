/*
 * @JvmName makes Java see these top-level functions as static methods of one Utils class. The
 * check functions only forward to Checks. startUpgrade opens this package's store listing and
 * falls back to the web listing.
 */
@file:JvmName("Utils")

package common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.fragment.controller.ReportErrorCoroutine

/**
 * Shared helpers under one name: Kotlin's null checks (as Checks has them), the upgrade link and
 * the start of background report tasks.
 */

fun checkParameter(value: Any?, name: String) = Checks.checkParameter(value, name)

fun checkExpression(value: Any?, expression: String) = Checks.checkNotNullExpressionValue(value, expression)

fun checkNotNull(value: Any?) = Checks.checkNotNull(value)

fun areEqual(first: Any?, second: Any?): Boolean = Checks.areEqual(first, second)

fun throwUninitialized(propertyName: String) = Checks.throwUninitializedPropertyAccessException(propertyName)

/**
 * Opens this app's page in the app store, so a version the server no longer supports can be
 * upgraded; without a store app the web page of the store is opened.
 */
fun startUpgrade(context: Context?) {
    // A null context cannot start anything, so the call does nothing.
    if (context == null) return
    val packageName = context.packageName
    // The market: scheme is handled by an installed store app. FLAG_ACTIVITY_NEW_TASK is needed
    // because the context may be one that is not an activity.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app handles market: links, so the same listing is opened as an https page that a
        // browser can show. If no activity handles that either, the exception reaches the caller.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** Starts a report task in the background; the caller goes on at once. */
fun runSuspend(task: ReportErrorCoroutine) {
    // Nothing here waits for the task or sees its result.
    task.launch()
}

/** Pixels of [dp] density-independent pixels (Java callers: Utils.dpToPx; Kotlin has common.dpToPx). */
@JvmName("dpToPx")
fun dpToPxStatic(dp: Int, context: Context): Int = app.util.dpToPx(dp, context)
