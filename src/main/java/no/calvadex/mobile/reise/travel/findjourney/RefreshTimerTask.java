package no.calvadex.mobile.reise.travel.findjourney;

import java.util.TimerTask;

/**
 * DelayedUiTask's kind 2 (a TimerTask hub, listed), moved here for the presenter's refresh timer:
 * when the first shown trip has left, the places are searched again.
 */
public final class RefreshTimerTask extends TimerTask {
    public final int kind;
    public final Object target;

    public RefreshTimerTask(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Reloads the presenter with its defaults selected by mask 3.
        FindJourneyPresenter.reload$default((FindJourneyPresenter)this.target, false, 3);
    }
}
