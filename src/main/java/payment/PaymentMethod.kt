package payment

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.transit.DataRegistry

abstract class PaymentMethod(
    id: PaymentMethodType,
    name: String,
    desc: String
) : Parcelable {

    abstract val name: String

    abstract val type: PaymentMethodType

    abstract fun isSelectable(): Boolean

    open fun isEligible(): Boolean = isEnabled()

    open fun isVisible(): Boolean = true

    abstract fun isEnabled(): Boolean

    abstract fun isAvailable(context: Context): Boolean

    open fun isRequired(): Boolean = requiresSetup()

    open fun isDefault(): Boolean = isPreferred()

    open fun isExpired(): Boolean = false

    open fun isUsable(context: Context): Boolean = isAvailable(context) && !requiresUpgrade(context)

    abstract fun getIconRes(): Int

    /**
     * Gives an empty string, not null, unless a subclass overrides it.
     */
    open fun getSummary(context: FragmentActivity): String? {
        return ""
    }

    /**
     * Two methods are equal only when they share a concrete class and the same type; the other
     * fields are ignored, so one subclass with one type collapses to a single set or map entry.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> type == (other as PaymentMethod).type
        }
    }

    /**
     * Hashes only type, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    open fun getCode(): String? = type.name

    open fun getLabel(context: Context): String? {
        return ""
    }

    // The members the method classes (DirectPaymentMethod, AppPaymentMethod, VippsMethod, ...)
    // override, with the answers of a method that declares nothing.
    open fun getDescription(): String? = null

    open fun getInfo(context: Context): String? = getDescription()

    /** The row's icon and sub label under the names FragmentDataCallback2's payment rows call. */
    fun icon(): Int = getIconRes()

    fun subLabel(context: Context): String? = getInfo(context)

    open fun getReplaceInfo(fragment: Fragment): String? = null

    open fun supportsRefund(): Boolean = false

    open fun requiresUpgrade(context: Context): Boolean = false

    /** Whether the method must be set up (a card form) before it can pay. */
    open fun requiresSetup(): Boolean = false

    open fun isPending(): Boolean = false

    /** The server's allowNewPaymentRef: the method can be saved as a payment reference. */
    open fun isSecure(): Boolean = false

    /** The server's storeLocalInApp: the method's agreement is kept on the device only. */
    open fun isPreferred(): Boolean = false

    /** A method paid through a stored reference made by its setup (the card form). */
    fun requiresReference(): Boolean = requiresSetup()

    /** A card the app registers itself (DirectPaymentMethod). */
    fun isCard(context: Context): Boolean = this is DirectPaymentMethod

    /** A method that can be saved for later purchases (allowNewPaymentRef). */
    fun isWallet(): Boolean = isSecure()

    /** A method a new payment reference can be made with (allowNewPaymentRef): the "add" lists. */
    fun isApp(): Boolean = isSecure()

    /** A method whose agreement lives in the device's local config map, not on the server. */
    fun isAllowedApps(): Boolean = isPreferred()

    /**
     * A method whose agreement is kept in the device's local config (storeLocalInApp): the payment
     * controller reads that config first (payment2.ReadPaymentConfig) instead of asking the server.
     */
    fun isExternal(): Boolean = isPreferred()

    /** The key rows and configs name the method by: its type's name. */
    fun getKey(): String = type.name

    /** The method as a payment reference names it (its type). */
    fun toRef(): String = type.name

    companion object {

        @JvmField
        val registry: DataRegistry = DataRegistry(2, 0)

        /** The log tag of the payment-method classes. */
        @JvmStatic
        fun logTag(): String = PaymentMethod::class.java.name
    }
}
