/*
 * Turns a Retrofit response body into an object with its Moshi adapter. It skips a leading UTF-8
 * byte order mark and requires the JSON to end after one value. It closes the body whether parsing
 * succeeds or fails.
 */
package app.json.converter;


import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

public final class MoshiResponseBodyConverter implements Converter {
    public final JsonAdapter adapter;
    public static final ByteString UTF8_BOM;

    static {
        UTF8_BOM = ByteString.decodeHex("EFBBBF");
    }

    public MoshiResponseBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object t) throws IOException {
        ResponseBody value = (ResponseBody) t;
        BufferedSource source = value.source();
        try {
            // rangeEquals peeks without consuming, so only a body that really starts with the byte
            // order mark loses those bytes.
            if (source.rangeEquals(0L, UTF8_BOM)) {
                source.skip((long) UTF8_BOM.size());
            }

            JsonReader reader = JsonReader.of(source);
            t = this.adapter.fromJson(reader);
            // Trailing content after the first value is rejected. For example, the body {} {}
            // parses the first {} and then throws here.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }

            return (Object) t;
        } finally {
            // Closing in finally releases the response even when parsing or the trailing-data
            // check throws.
            value.close();
        }
    }
}
