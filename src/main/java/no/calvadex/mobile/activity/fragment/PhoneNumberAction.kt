/*
 * Runs one of two fragment actions: mode 0 calls onContinue and yields Unit, and any other mode
 * returns the view model's dataAndConsents.
 */
package no.calvadex.mobile.activity.fragment

class PhoneNumberAction(private val fragment: RestoreFromPhoneNumberFragment, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> fragment.onContinue()
            else -> return fragment.phoneNumberViewModel.dataAndConsents
        }
        return Unit
    }
}
