/*
 * Composes the phone number entry screen for a RegistrationEnterPhoneNumberFragment. Any non-zero
 * kind wraps a kind 0 instance with uf.a_2.E and hands it to te.b0_2.i. Kind 0 reads the context
 * and a loading state, keeps a remembered error state, and passes them with the view model's
 * country and input to uf.a_2.n. Entered numbers flow through PhoneNumberCallbacks kind 0 into
 * submitPhoneNumber.
 */
package app.callbacks

import android.content.Context
import kotlin.jvm.internal.Lambda
import l0.e1_2
import l0.l3_2
import l0.l_2
import l0.p_2
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment

class PhoneNumberScreen(
    fragment: RegistrationEnterPhoneNumberFragment,
    kind: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    val fragment: RegistrationEnterPhoneNumberFragment
    val kind: Int

    init {
        this.fragment = fragment
        this.kind = kind
    }

    fun renderContent(composer: l_2, changed: Int) {
        when (kind) {
            0 -> {
                // When changed masked with 11 equals 2 and B() returns true, only P() runs and
                // nothing is emitted; otherwise the full content is composed.
                if ((changed and 11) == 2) {
                    val skippingComposer = composer as p_2
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return
                    }
                }
                val localContext = u1.c1_2.b
                val composerImpl = composer as p_2
                val context = composerImpl.m(localContext) as Context
                val isLoadingState = kotlin.jvm.internal.p_2.j(FragmentStateProvider(fragment, 1))
                // Remembered error state
                composerImpl.U(-492369756)
                var errorSlot = composerImpl.K()
                val empty = l0.k_2.b
                // The slot read by K() is compared by identity with the sentinel l0.k_2.b. Only
                // when they match is a new state created holding null and stored with g0, so later
                // passes keep the same error state.
                if (errorSlot === empty) {
                    errorSlot = kotlin.jvm.internal.p_2.p(null, l3_2.a)
                    composerImpl.g0(errorSlot)
                }
                composerImpl.t(false)
                val errorState = errorSlot as e1_2
                val selectedCountry = fragment.phoneNumberViewModel.selectedCountry()
                val phoneNumberInput = fragment.phoneNumberViewModel.phoneNumberInput()
                val isLoading = isLoadingState.getValue() as Boolean
                val error = errorState.getValue() as AppException?
                val onCountryCodeClicked = ed.a_2(18, context, fragment)
                val inputAction = FragmentInputAction(fragment, 0)
                // Remembered callback that clears the error, keyed on the error state
                composerImpl.U(-527795965)
                val errorStateChanged = composerImpl.g(errorState)
                var clearErrorSlot = composerImpl.K()
                // The clear callback is rebuilt when g reports that errorState changed, or when
                // the slot is still the sentinel, so it refers to the current errorState.
                if (errorStateChanged || clearErrorSlot === empty) {
                    clearErrorSlot = u1.a1_2(errorState, 2)
                    composerImpl.g0(clearErrorSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val onClearCallback = clearErrorSlot as (Any?) -> Any?
                composerImpl.t(false)
                // The same errorState is given to the input callback, which passes it on to the
                // continue callback used by submitPhoneNumber.
                uf.a_2.n(
                    selectedCountry,
                    onCountryCodeClicked,
                    phoneNumberInput,
                    inputAction,
                    isLoading,
                    error,
                    onClearCallback,
                    PhoneNumberCallbacks(fragment, context, errorState, 0),
                    composerImpl,
                    262656
                )
                // This runs on each kind 0 composition while no country is selected, using the
                // code from the fragment's intent. selectedCountry was read earlier in the pass,
                // so that pass composed with null.
                if (fragment.phoneNumberViewModel.selectedCountry() == null) {
                    fragment.phoneNumberViewModel.selectCountryCode(
                        fragment.countryCodeFromIntent()
                    )
                }
                return
            }
            else -> {
                if ((changed and 11) == 2) {
                    val skippingComposer = composer as p_2
                    if (skippingComposer.B()) {
                        skippingComposer.P()
                        return
                    }
                }
                te.b0_2.i(false, uf.a_2.E(composer, 1500770730, PhoneNumberScreen(fragment, 0)), composer, 48, 1)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        renderContent(p1 as l_2, (p2 as Number).toInt())
        return unit
    }
}
