package app.json.converter;

import ab.t_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import app.io.stream.h_2;

import okio.BufferedSource;

import pm.p_2;

import vl.i_2;
import vl.m0_2;

/**
 * Turns a response body into a value with the given adapter.
 */
public final class MoshiResponseBodyConverter implements p_2 {
    public final JsonAdapter adapter;
    public static final h_2 UTF8_BOM;

    static {
        h_2 empty = h_2.j;
        // UTF-8 byte order mark, three bytes.
        UTF8_BOM = i_2.m("EFBBBF");
    }

    public MoshiResponseBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object b(Object t) {
        m0_2 value = (m0_2) t;
        BufferedSource source = value.g();
        try {
            if (source.X(0L, UTF8_BOM)) {
                // Moves past exactly the mark's three bytes, so the reader starts at the JSON
                // itself.
                source.skip((long) UTF8_BOM.b.length);
            }

            com.squareup.moshi.b_2 reader = new com.squareup.moshi.b_2(source);
            t = this.adapter.fromJson(reader);
            // Trailing content after the value fails the call instead of being dropped.
            if (reader.l() != t_2.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }

            return (Object) t;
        } finally {
            // The body is closed on success and on any parse failure.
            value.close();
        }
    }
}
