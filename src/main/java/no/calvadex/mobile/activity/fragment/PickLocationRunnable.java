/*
 * Defers one of two PickLocationFragment actions until the runnable runs: kind 0 updates the hint
 * layout, and any other kind refreshes the list.
 */
package no.calvadex.mobile.activity.fragment;

public final class PickLocationRunnable implements Runnable {
    public final int kind;
    public final PickLocationFragment fragment;

    public PickLocationRunnable(PickLocationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PickLocationFragment.updateHintLayout(this.fragment);
                return;
            }
            default: {
                PickLocationFragment.refreshListOnResult(this.fragment);
            }
        }
    }
}
