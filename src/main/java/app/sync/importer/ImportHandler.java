/*
 * Common entry point for importers: through handle, each subclass gets the response body as a
 * BufferedReader, plus status, context, trace id and cache reference.
 */
package app.sync.importer;

import android.content.Context;

import java.io.BufferedReader;

import app.cache.CacheReference;
import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.restful.TraceId;

public abstract class ImportHandler {
    public abstract void handle(AppStatusHolder status, Context context, TraceId traceId, CacheReference cacheReference, BufferedReader reader);
}
