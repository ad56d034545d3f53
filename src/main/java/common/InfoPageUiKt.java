package common;

import androidx.fragment.app.Fragment;

/**
 * The fragment helper Java callers reach as InfoPageUiKt (the Kotlin file InfoPageUiKt.kt is out
 * of the build, see left-out.md): whether a fragment is added and has both a view and an activity.
 */
public final class InfoPageUiKt {
    private InfoPageUiKt() {
    }

    public static boolean isFragmentReady(Fragment fragment) {
        // A fragment can be added but have no view yet or after its view is destroyed, so all
        // three conditions are checked.
        return fragment.isAdded() && fragment.getView() != null && fragment.getActivity() != null;
    }
}
