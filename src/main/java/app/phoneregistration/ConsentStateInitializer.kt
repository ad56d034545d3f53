/*
 * Supplies the initial values for rememberSaveable through two shared instances: kind 0 yields a
 * null Consent state, and any other kind yields a false Boolean state.
 */
package app.phoneregistration

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import consent.Consent

class ConsentStateInitializer private constructor(private val kind: Int) : Function0<MutableState<*>> {

    override operator fun invoke(): MutableState<*> {
        return if (kind == 0) {
            // value = null
            mutableStateOf<Consent?>(null)
        } else {
            // value = false
            mutableStateOf<Boolean>(false)
        }
    }

    companion object {

        val nullStateInit = ConsentStateInitializer(0)

        val falseStateInit = ConsentStateInitializer(1)
    }
}
