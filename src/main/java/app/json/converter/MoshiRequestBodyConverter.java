package app.json.converter;

import ab.u_2;

import com.squareup.moshi.JsonAdapter;

import java.util.regex.Pattern;

import app.io.stream.h_2;

import pm.p_2;

import vl.g0_2;
import vl.g_2;
import vl.y_2;

/**
 * Turns a value into a JSON request body.
 */
public final class MoshiRequestBodyConverter implements p_2 {
    public final JsonAdapter adapter;
    public static final y_2 MEDIA_TYPE;

    static {
        Pattern pattern = y_2.d;
        // Every request body gets this content type.
        MEDIA_TYPE = g_2.f("application/json; charset=UTF-8");
    }

    public MoshiRequestBodyConverter(JsonAdapter jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    @Override
    public final Object b(Object obj) {
        // The whole value is serialized into memory first; the body carries the finished bytes.
        jm.g_2 buffer = new jm.g_2();
        this.adapter.toJson(new u_2(buffer), obj);
        h_2 content = buffer.A(buffer.e);
        ib.b_2.K(content, "content");
        return new g0_2(MEDIA_TYPE, content);
    }
}
