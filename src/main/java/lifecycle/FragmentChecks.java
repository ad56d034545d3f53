/*
 * Static checks of a fragment's state, for Java callers.
 */
package lifecycle;

import androidx.fragment.app.Fragment;

/** The fragment check the card form's web client names: the fragment is added with a view (ui.isFragmentReady). */
public final class FragmentChecks {
    private FragmentChecks() {
    }

    public static boolean isActive(Fragment fragment) {
        return ui.FragmentReadyKt.isFragmentReady(fragment);
    }

    /** Whether the fragment has its view now (FragmentCallback2's list kind asks before it takes the view's lifecycle owner). */
    public static boolean isViewAvailable(Fragment fragment) {
        // getView is null before onCreateView returns and after onDestroyView, so the answer holds
        // only for this moment.
        return fragment.getView() != null;
    }
}
