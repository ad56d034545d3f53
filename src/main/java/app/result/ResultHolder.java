/*
 * Pairs a LoadState with an optional result; the one-argument constructor leaves result null, so
 * readers must handle a missing result.
 */
package app.result;

import app.common.DateTimeFormatUtils;

public final class ResultHolder {
    public final LoadState source;
    public final DateTimeFormatUtils result;

    public ResultHolder(final LoadState source) {
        this.source = source;
        this.result = null;
    }

    public ResultHolder(final LoadState source, final DateTimeFormatUtils data) {
        this.source = source;
        this.result = data;
    }
}
