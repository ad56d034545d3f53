package app.ratelimit;

import android.content.Context;

import app.model.Cache;

import app.pickup2.LocationMerger;

import app.sync.importer.CacheBackedImporter;

import app.ticket2.PaymentLimit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class RateLimitConfig extends CacheBackedImporter {
	public final PaymentLimit limits;

	public RateLimitConfig(Cache cache, Context context) throws JSONException {
		super(cache);
		Intrinsics.checkNotNullParameter(cache, "cache");
		Intrinsics.checkNotNullParameter(context, "context");
		LocationMerger creationExtrasLambda = PaymentLimit.SERIALIZER;
		// The cache content must be a JSON object with numeric minLimit, maxLimit, userLimit and
		// an integer interval; any missing or non-numeric key throws JSONException and no config
		// is built.
		JSONObject jSONObject = new JSONObject(cache.content);
		// The three limits pass through MathKt.roundToInt while interval is read as a
		// plain int, so the constructor argument order is min, max, interval, user.
		this.limits = new PaymentLimit(MathKt.roundToInt(jSONObject.getDouble("minLimit")), MathKt.roundToInt(jSONObject.getDouble("maxLimit")), jSONObject.getInt("interval"), MathKt.roundToInt(jSONObject.getDouble("userLimit")));
	}
}
