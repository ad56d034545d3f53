package models

import android.os.Bundle

/** A receipt email address (null when none is registered), as it travels in a Bundle. */
class Email(@JvmField val address: String?) {
    constructor(bundle: Bundle) : this(bundle.getString("address"))

    fun toBundle(): Bundle = Bundle().apply { putString("address", address) }

    override fun toString(): String = address ?: ""

    companion object {
        @JvmStatic
        fun bundleKey(): String = Email::class.java.name
    }
}
