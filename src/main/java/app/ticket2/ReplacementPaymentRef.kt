/*
 * Holds one saved payment reference: the method it belongs to, the server's reference id, an
 * optional expiry, the card's own and custom names, and use times. It supplies the texts a
 * saved-cards row shows: the label, the brand icon, and an expiry line with a red warning near
 * expiry. It parcels itself field by field and compares by method and reference only. The
 * companion builds instances from the backend's JSON, either directly through fromJson or through
 * MERGER with a list of offered methods.
 */
package app.ticket2

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.DrawableRes
import app.purchase.parcel.ItemCreator
import app.payment3.PaymentResult
import app.util.DateStrings
import java.text.SimpleDateFormat
import java.util.Locale
import no.fylkestrafikk.tromsbillett.R
import payment.PaymentMethod
import payment.iconRes
import app.model.BundleKey
import app.payment.ParseContext
import agreement.PaymentRef
import org.json.JSONObject

/**
 * Wraps a stored payment reference for a payment method.
 */
open class ReplacementPaymentRef(@JvmField val paymentMethod: PaymentMethod,
                            @JvmField val reference: String,
                            private val expiryMillis: Long?,
                            private val originalName: String,
                            @JvmField val customName: String,
                            private val addedAt: Long,
                            @JvmField val lastUsedAt: Long?) : PaymentResult() {

    /**
     * Precedence is customName, then originalName, then the method name; a blank name counts as
     * absent.
     */
    override fun getLabel(context: Context): String {
        // With customName "  " and originalName "Card 1234", the label is "Card 1234". When both
        // names are blank, the label is the method's name.
        return if (customName.isBlank())
            if (originalName.isBlank())
                paymentMethod.name
            else
                originalName
        else customName
    }

    /**
     * The brand is found by a case-insensitive substring of originalName, with Mastercard checked
     * before Visa and the method icon as the fallback.
     */
    @get:DrawableRes
    val icon: Int
        get() =
            if (originalName.contains("mastercard", true)) {
                R.drawable.ic_mastercard
            } else if (originalName.contains("visa", true)) {
                R.drawable.ic_visa
            } else {
                // A name holding neither brand string falls back to the method's own icon.
                paymentMethod.iconRes
            }

    /** The brand icon as PaymentResult hands it out (iconRes()). */
    override fun isEnabled(): Int = icon

    /** The server's id of this reference (v2/paymentReference/{id}), under its callers' names. */
    @JvmField
    val refId: String = reference
    /**
     * refId, ref and reference always hold the same string.
     */
    val ref: String get() = reference

    /** The method under the name the saved-cards rows read. */
    @JvmField
    val paymentType: PaymentMethod = paymentMethod

    /** The row's second line: the expiry text (null without an expiry). */
    fun getSubLabel(context: Context): SpannableString? = buildExpiryText(context)

    fun getIconRes(): Int = icon

    /** The expiry in epoch milliseconds, null when the card has none. */
    @JvmField
    val expiry: Long? = expiryMillis
    /**
     * expiry, expiresAt and the constructor's expiryMillis are the same value.
     */
    val expiresAt: Long? get() = expiryMillis

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order and the 0/1 presence flags before each nullable long make up the parcel
     * layout, so any reader must follow the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The method goes first as a parcelable, then the strings and longs, and CREATOR's reader
        // must take them in this order.
        out.writeParcelable(paymentMethod, flags)
        out.writeString(reference)
        // A 0 flag alone marks a missing expiry, while a 1 is followed by the long, so the reader
        // checks the flag before reading the long.
        if (expiryMillis == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(expiryMillis)
        }
        out.writeString(originalName)
        out.writeString(customName)
        // addedAt is not nullable, so it is written without a flag.
        out.writeLong(addedAt)
        if (lastUsedAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastUsedAt)
        }
    }

    override fun isSelectable(): PaymentMethod {
        return paymentMethod
    }

    /**
     * Only paymentMethod and reference count, and the exact class must match; hashCode uses the
     * same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a base instance, even with
        // the same method and reference.
        if (other?.javaClass != javaClass) {
            return false
        }

        other as ReplacementPaymentRef

        if (paymentMethod != other.paymentMethod) return false
        // Names and times take no part, so two refs that differ only in customName are equal.
        return reference == other.reference
    }

    override fun hashCode(): Int {
        var result = paymentMethod.hashCode()
        // Uses the same two fields as equals, so equal refs always hash alike.
        result = 31 * result + reference.hashCode()
        return result
    }

    /**
     * Returns an empty string when there is no expiry; buildExpiryText then returns null.
     */
    /** The expiry month as getCode() formats it (FragmentDataCallback2's saved-reference rows). */
    fun formattedExpiry(): String = getCode()

    fun getCode(): String {
        return if (expiryMillis != null) {
            // Locale.US keeps ASCII digits, and the shared time zone decides which month the
            // expiry falls in.
            val dateFormat = SimpleDateFormat("MM/yy", Locale.US)
            dateFormat.timeZone = DateStrings.timeZone
            // The result is a two-digit month, a slash and a two-digit year, always five
            // characters.
            dateFormat.format(expiryMillis)
            } else {
                ""
            }
    }

    /**
     * Builds the expiry text, highlighting a warning when the expiry is less than thirty days away.
     */
    fun buildExpiryText(context: Context): SpannableString? {
        val exp = StringBuilder()
        val codeString = getCode()
        if (codeString.isNotEmpty()) {
            exp.append(codeString)
            var expireSoon = false
            var expiresSoon = ""
            if (expiryMillis != null) {
                // Thirty days is 2,592,000,000 ms, and an expiry already in the past also counts
                // as soon.
                val thirtyDays = expiryMillis < System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 30
                if (thirtyDays) {
                    expireSoon = true
                    expiresSoon = context.getString(R.string.expire_soon)
                    // The warning follows the date after a comma and a space. With a 10-character
                    // warning, the text is 5 + 2 + 10 = 17 characters.
                    exp.append(", ").append(expiresSoon)
                }
            }
            // The span starts at the length minus the warning length, so only the warning turns
            // red.
            if (expireSoon) {
                //only the warning after the date, comma and space is colored
                val start = exp.length - expiresSoon.length
                // Continuing that example, start is 17 - 10 = 7, so the red span covers characters
                // 7 to 17.
                val spanStr = SpannableString(exp.toString())
                val changeColor = ForegroundColorSpan(Color.RED)
                spanStr.setSpan(changeColor, start, spanStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return spanStr
            } else {
                // Without a warning, the date alone fills the expires_cap_colon format string.
                return SpannableString(context.getString(R.string.expires_cap_colon, exp))
            }
        }
        // Reached only when getCode gave an empty string.
        return null
    }

    companion object {
        /**
         * The parcel reader, whose reading order writeToParcel must match.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReplacementPaymentRef> = ItemCreator(22) as Parcelable.Creator<ReplacementPaymentRef>
        /**
         * The fully qualified class name, used both by key() and as EXTRA_REFERENCE's key.
         */
        val TAG3 = ReplacementPaymentRef::class.java.name

        /** The Bundle/Intent key a saved card travels under. */
        @JvmField
        val EXTRA_REFERENCE = BundleKey(TAG3)

        @JvmStatic
        fun key(): String = TAG3

        /**
         * A saved reference of the backend's list: {paymentReferenceId, methodOfPayment, name (the
         * card's own name, e.g. its masked number), customName?, expiry? (epoch ms), created?,
         * lastUsed? (epoch ms)}. Null when the reference's method is not one [context] offers.
         */
        /** Joins a NEW_PAYMENT_REF answer with the offered methods (fromJson); null when its method is not offered. */
        @JvmField
        val MERGER: RefMerger = RefMerger()

        @JvmStatic
        fun fromJson(context: ParseContext, json: JSONObject): ReplacementPaymentRef? {
            // A method the context cannot find ends the parse with null before any other field is
            // read.
            val method = context.methods.find(json.optString("methodOfPayment")) ?: return null
            // paymentReferenceId is required, and getString throws JSONException when it is
            // missing. expiry and lastUsed become null when missing or JSON null, and customName
            // becomes empty in the same cases. name becomes empty when missing, and created
            // becomes 0 when missing.
            return PaymentRef(method, json.getString("paymentReferenceId"),
                if (json.isNull("expiry")) null else json.getLong("expiry"),
                json.optString("name"), if (json.isNull("customName")) "" else json.optString("customName"),
                json.optLong("created"), if (json.isNull("lastUsed")) null else json.getLong("lastUsed"))
        }
    }
}

/** ReplacementPaymentRef.MERGER's type: a reference from its JSON and the offered methods. */
class RefMerger {
    /**
     * Wraps the offered methods in a ParseContext and delegates to fromJson, so the same null
     * result applies when the method is not offered.
     */
    fun merge(methods: methods.PaymentMethodList, json: JSONObject): ReplacementPaymentRef? =
        ReplacementPaymentRef.fromJson(ParseContext(methods), json)
}
