/*
 * A single stateless error callback that fits where Kotlin expects (Throwable) -> Unit; each call
 * writes one warning with the error's stack trace and returns Unit.
 */
package no.calvadex.mobile.reise.search;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Logs an error of the search screen's background work (saving the tab); nothing is shown. */
public final class SearchErrorLogger implements Function1<Throwable, Unit> {
    public static final SearchErrorLogger INSTANCE = new SearchErrorLogger();

    @Override
    public Unit invoke(Throwable error) {
        Log.w("SearchActivity", "search task failed", error);
        return Unit.INSTANCE;
    }
}
