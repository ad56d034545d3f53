package payment

import android.content.Context
import android.os.Parcelable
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

    abstract fun isEligible(): Boolean

    abstract fun isVisible(): Boolean

    abstract fun isEnabled(): Boolean

    abstract fun isAvailable(context: Context): Boolean

    abstract fun isRequired(): Boolean

    abstract fun isDefault(): Boolean

    abstract fun isExpired(): Boolean

    abstract fun isUsable(context: Context): Boolean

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

    abstract fun getCode(): String?

    open fun getLabel(context: Context): String? {
        return ""
    }

    companion object {

        @JvmField
        val registry: DataRegistry = DataRegistry(2, 0)
    }
}
