package util

import android.content.Context
import app.model.TicketWrapper
import app.support.AppUtils

/** Pixels of [dp] density-independent pixels. */
fun dpToPx(dp: Int, context: Context): Int = AppUtils.dpToPx(dp, context)

/** The validity line of a ticket row ("valid until ...", "valid from ..."). */
fun getValidityText(context: Context, now: Long, ticket: TicketWrapper, compact: Boolean): CharSequence =
    AppUtils.formatValidity(context, now, ticket, compact)
