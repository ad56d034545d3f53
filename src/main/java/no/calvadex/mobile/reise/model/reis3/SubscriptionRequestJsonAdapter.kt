/*
 * Reads and writes SubscriptionRequest as a JSON object with token, oldToken and isDebug. token
 * and isDebug are required: a JSON null for either fails at once, and a missing key fails after
 * the object ends. Because oldToken has a Kotlin default, fromJson tracks whether it was read. If
 * it was, fromJson calls the plain constructor. Otherwise it looks up the Kotlin defaults
 * constructor by reflection once, caches it and lets Kotlin fill in the default.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SubscriptionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionRequest>() {
    private val options = JsonReader.Options.of("token", "oldToken", "isDebug")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "token")
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "oldToken")
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isDebug")

    @Volatile
    private var constructorRef: Constructor<SubscriptionRequest>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(SubscriptionRequest)") }

    override fun fromJson(reader: JsonReader): SubscriptionRequest {
        // Bit 1 stays set while the defaulted oldToken parameter has not been read
        var mask0 = -1
        var token: String? = null
        var oldToken: String? = null
        var isDebug: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull(
                            "token", "token",
                            reader)
                    }
                }
                1 -> {
                    oldToken = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 tells the defaults constructor to use the passed oldToken,
                    // even when that value came from a JSON null.
                    mask0 = mask0 and 2.inv()
                }
                2 -> isDebug = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDebug", "isDebug", reader)
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -3, which means oldToken was present, so every argument is
        // known and no reflection is needed.
        return if (mask0 == -3) {
            @Suppress("UNCHECKED_CAST")
            SubscriptionRequest(
                token ?: throw Util.missingProperty("token", "token", reader),
                oldToken,
                isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader)
            )
        } else {
            val localConstructor: Constructor<SubscriptionRequest> = this.constructorRef ?:
            SubscriptionRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Arguments follow the Kotlin defaults constructor: the three properties, then the bit
            // mask, then a null marker. With bit 1 still set, oldToken is replaced by its default
            // null.
            localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                oldToken,
                isDebug ?: throw Util.missingProperty("isDebug", "isDebug", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("oldToken")
        nullableStringAdapter.toJson(writer, value_.oldToken)
        writer.name("isDebug")
        booleanAdapter.toJson(writer, value_.isDebug)
        writer.endObject()
    }
}
