package input

import android.view.inputmethod.EditorInfo

/**
 * True when an editor action id means "Enter": the hardware Enter key (IME_NULL) or the keyboard's
 * done/go/search key.
 */
fun Int.isEnterKeyDownEvent(): Boolean =
    this == EditorInfo.IME_NULL || this == EditorInfo.IME_ACTION_DONE ||
        this == EditorInfo.IME_ACTION_GO || this == EditorInfo.IME_ACTION_SEARCH
