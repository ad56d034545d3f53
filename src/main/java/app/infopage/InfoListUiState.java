/*
 * Holds the immutable UI state of an info list screen: the loaded StopList or null, a loading flag
 * and an optional error. Value-based equals, hashCode and toString mean two states with the same
 * three fields compare equal.
 */
package app.infopage;

import app.ticket2.StopList;
import kotlin.jvm.internal.Intrinsics;

public final class InfoListUiState {
    public final Exception error;
    public final StopList infoPage;
    public final boolean isLoading;

    /**
     * This is the initial state: nothing is loaded and there is no error, but loading is already
     * true.
     */
    public InfoListUiState() {
        this(null, true, null);
    }

    public InfoListUiState(StopList stopList, boolean isLoading, Exception exc) {
        this.infoPage = stopList;
        this.isLoading = isLoading;
        this.error = exc;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InfoListUiState)) {
            return false;
        }
        InfoListUiState that = (InfoListUiState) o;
        if (!Intrinsics.areEqual(this.infoPage, that.infoPage)) {
            return false;
        }
        if (this.isLoading != that.isLoading) {
            return false;
        }
        return Intrinsics.areEqual(this.error, that.error);
    }

    public int hashCode() {
        // This uses the usual multiply-by-31 chain, and a null infoPage or error adds 0, which
        // matches the null-safe comparisons in equals.
        int result = (((this.infoPage == null ? 0 : this.infoPage.hashCode()) * 31) + Boolean.hashCode(this.isLoading)) * 31;
        Exception exc = this.error;
        return result + (exc != null ? exc.hashCode() : 0);
    }

    public String toString() {
        return "InfoListUiState(infoPage=" + this.infoPage + ", isLoading=" + this.isLoading + ", error=" + this.error + ')';
    }
}
