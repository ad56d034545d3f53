/*
 * Fixes the two departure look-ahead spans, each held as a count of seconds.
 */
package app.remote;

/**
 * How far ahead a departures request looks: the favourites and nearby pages ask for the next nine
 * hours, the line picker of a stop for a whole day so every line that serves it shows.
 */
public enum TimeWindow {
    /**
     * 9 × 60 × 60 = 32,400 seconds.
     */
    NINE_HOURS(9 * 60 * 60),
    /**
     * 24 × 60 × 60 = 86,400 seconds.
     */
    TWENTY_FOUR_HOURS(24 * 60 * 60);

    /** The window in seconds, as the journey planner's timeRange takes it. */
    public final int seconds;

    TimeWindow(int seconds) {
        this.seconds = seconds;
    }
}
