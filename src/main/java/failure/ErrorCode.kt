package failure

/** The code of a failed search shown in the error row. */
data class ErrorCode(@JvmField val code: Int)
