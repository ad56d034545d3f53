package utils

import android.os.Message

/** Two worker messages say the same: same what, args and data. */
fun Message.isEqual(other: Message): Boolean =
    what == other.what && arg1 == other.arg1 && arg2 == other.arg2 && data.toString() == other.data.toString()
