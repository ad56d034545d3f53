/*
 * Serializes an outgoing Retrofit body to JSON with the Moshi adapter it is given. It writes into
 * an in-memory Okio buffer and wraps the resulting bytes as an OkHttp RequestBody tagged as UTF-8
 * JSON.
 */
package app.json.converter;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class MoshiRequestBodyConverter implements Converter {
    public final JsonAdapter adapter;
    public static final MediaType MEDIA_TYPE;

    static {
        MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    }

    public MoshiRequestBodyConverter(JsonAdapter jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        Buffer buffer = new Buffer();
        this.adapter.toJson(JsonWriter.of(buffer), obj);
        // Reading size() bytes takes the whole serialized document and leaves the buffer empty.
        ByteString content = buffer.readByteString(buffer.size());
        Intrinsics.checkNotNullParameter(content, "content");
        return RequestBody.create(MEDIA_TYPE, content);
    }
}
