/*
 * Finds a security settings view in the PasswordSettingsSection's fragment: kinds 0 to 2 go
 * through getBtn, any other kind gives the security group layout, and null comes back when the
 * fragment has no view.
 */
package app.notifications

import android.widget.LinearLayout
import kotlin.jvm.internal.Lambda
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ElementButton

class SecurityViewLookup(private val owner: PasswordSettingsSection, private val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * 0 is the fare limit row, 1 the password row, anything else the bio-auth row; invoke reaches
     * that last case only with kind 2.
     */
    fun getBtn(): ElementButton? = when (kind) {
        0 -> owner.fragment.view?.findViewById<ElementButton>(R.id.change_fare_limit_pnl)
        1 -> owner.fragment.view?.findViewById<ElementButton>(R.id.change_password_pnl)
        else -> owner.fragment.view?.findViewById<ElementButton>(R.id.enable_bio_auth_pnl)
    }

    override fun invoke(): Any? = when (kind) {
        0 -> getBtn()
        1 -> getBtn()
        2 -> getBtn()
        else -> owner.fragment.view?.findViewById<LinearLayout>(R.id.security_grp)
    }
}
