package app.ratelimit;

import android.content.Context;

import app.model.Cache;

import app.pickup2.CreationExtrasLambda;

import app.sync.importer.CacheBackedImporter;

import app.ticket2.RateLimits;

import kotlin.jvm.internal.Intrinsics;

import datetime.DateTimeFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RateLimitConfig extends CacheBackedImporter {
	public final RateLimits limits;

	public RateLimitConfig(Cache cache, Context context) throws JSONException {
		super(cache);
		Intrinsics.checkNotNullParameter(cache, "cache");
		Intrinsics.checkNotNullParameter(context, "context");
		CreationExtrasLambda creationExtrasLambda = RateLimits.companion;
		// The cache content must be a JSON object with numeric minLimit, maxLimit, userLimit and
		// an integer interval; any missing or non-numeric key throws JSONException and no config
		// is built.
		JSONObject jSONObject = new JSONObject(cache.content);
		// The three limits pass through DateTimeFormatUtils.fromDouble while interval is read as a
		// plain int, so the constructor argument order is min, max, interval, user.
		this.limits = new RateLimits(DateTimeFormatUtils.fromDouble(jSONObject.getDouble("minLimit")), DateTimeFormatUtils.fromDouble(jSONObject.getDouble("maxLimit")), jSONObject.getInt("interval"), DateTimeFormatUtils.fromDouble(jSONObject.getDouble("userLimit")));
	}
}
