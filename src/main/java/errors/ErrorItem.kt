package errors

import app.search.SearchItem
import failure.ErrorCode

/** A failed search, shown as an error row with its code (101 no network, 220 other). */
data class ErrorItem(@JvmField val errorCode: ErrorCode) : SearchItem
