/*
 * Turns one-argument callbacks into behavior chosen by kind. Kinds 0 and 1 handle an entered phone
 * number, and kinds 2 and 3 swap a list into an adapter and then dispatch a diff result. Kind 4
 * computes a diff and passes it on, kind 5 mirrors focus into a state and into autofill, and any
 * other kind forwards changed text. owner, context and state are cast differently for each kind,
 * so callers must pass them in the order the matching branch expects.
 */
package app.callbacks

import android.content.Context
import android.graphics.Rect
import compose.focus.q_2
import controllers.ListController
import entries.EntriesAdapter
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import l0.e1_2
import lc.h0_2
import lists.ItemsAdapter
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment
import phone.PhoneNumber
import phoneinput.PhoneNumberInput
import y4.t_2
import y4.x_2

class PhoneNumberCallbacks(
    val owner: Any?,
    val context: Any?,
    val state: Any?,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 5 constructor: autofillNode goes into context and isFocusedState into state, which are
     * the slots the focus branch of invoke casts them back from.
     */
    constructor(autofill: z0.c_2?, isFocusedState: e1_2, autofillNode: z0.h_2) :
        this(autofill, autofillNode, isFocusedState, 5)

    fun onPhoneNumberChanged(phoneNumberString: String) {
        // Kind 0 submits the number through the fragment's view model. Other kinds, which invoke
        // only sends here with kind 1, update a text state instead.
        when (kind) {
            0 -> {
                val fragment = owner as RegistrationEnterPhoneNumberFragment
                val selectedCountry = fragment.phoneNumberViewModel.selectedCountry()
                val callingCode = selectedCountry?.callingCode()
                // If no country is selected or it has no calling code, parsedNumber is null, and
                // submitPhoneNumber still runs with that null number.
                val parsedNumber = callingCode?.let {
                    PhoneNumber.create(it.toInt(), phoneNumberString)
                }
                fragment.phoneNumberViewModel.submitPhoneNumber(
                    phoneNumber = parsedNumber,
                    onContinueAction = fragment.onContinue,
                    onContinueCallback = z.r_2(parsedNumber, context as Context, state as e1_2, 7)
                )
            }
            else -> {
                (owner as (Any?) -> Any?).invoke(null)
                val textState = state as e1_2
                textState.setValue(phoneNumberString)
                val phoneNumberInput = context as PhoneNumberInput?
                if (phoneNumberInput != null) {
                    // The national number is read back from the state that was just written.
                    // Example: a prefix of "+47" and an input of "912" produce the string
                    // "+47912".
                    val nationalNumber = textState.getValue() as String
                    // Prefix the entered national number with the current country code part
                    phoneNumberInput.phoneNumber =
                        PhoneNumber("${phoneNumberInput.phoneNumber?.countryCodePrefix()}$nationalNumber")
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val phoneNumberString = p1 as String
                onPhoneNumberChanged(phoneNumberString)
                return unit
            }
            1 -> {
                val phoneNumberString = p1 as String
                onPhoneNumberChanged(phoneNumberString)
                return unit
            }
            2 -> {
                val diffResult = owner as t_2
                val adapter = context as ItemsAdapter
                // The new list is stored before the updates are dispatched, so the adapter's items
                // already match the counts the updates report.
                @Suppress("UNCHECKED_CAST")
                val value = this.state as List<Nothing>
                adapter.items = value
                diffResult.b(y4.c_2(adapter))
                return unit
            }
            3 -> {
                val adapter = owner as EntriesAdapter
                // As in kind 2: entries are replaced first, then the updates are dispatched against
                // the new contents.
                adapter.entries.clear()
                @Suppress("UNCHECKED_CAST")
                adapter.entries.addAll(context as List<Nothing>)
                val diffResult = state as t_2
                diffResult.b(y4.c_2(adapter))
                return unit
            }
            4 -> {
                val launch = p1 as mm.d_2
                val controller = owner as ListController
                @Suppress("UNCHECKED_CAST")
                val list = context as List<Nothing>
                @Suppress("UNCHECKED_CAST")
                val list2 = state as List<Nothing>
                // The diff from list to list2 is computed synchronously, before qk.k_2.P is
                // called; the value true is passed straight through to x_2.e.
                val diffResult = x_2.e(controller.diffCallback(list, list2), true)
                // The object passed on carries the controller, the new list, the diff result and
                // the old list, in that order.
                qk.k_2.P(launch, u.a_2(controller, list2, diffResult, list, 7))
                return unit
            }
            5 -> {
                val focusState = p1 as c1.p_2
                val isFocusedState = state as e1_2
                val focusStateImpl = focusState as q_2
                // Ordinals 0 to 2 count as focused and 3 as not focused; any other ordinal throws
                // NoWhenBranchMatchedException.
                val isFocused = when (focusStateImpl.ordinal) {
                    0, 1, 2 -> true
                    3 -> false
                    else -> throw NoWhenBranchMatchedException()
                }
                // The flag is set before the autofill check, so it changes even when owner is
                // null.
                isFocusedState.setValue(isFocused)
                val autofill = owner as z0.c_2?
                if (autofill != null) {
                    val autofillNode = context as z0.h_2
                    // When a() is true, the bounds converted by h0_2.p1 are reported with
                    // notifyViewEntered; otherwise only the virtual id is sent to
                    // notifyViewExited.
                    if (focusStateImpl.a()) {
                        val autofillManager = autofill as z0.a_2
                        // A node that has no bounds yet throws here instead of reporting an empty
                        // rectangle.
                        val boundsInRoot = autofillNode.b ?: throw IllegalStateException(
                            "requestAutofill called before onChildPositioned()"
                        )
                        val rect = Rect(
                            h0_2.p1(boundsInRoot.a),
                            h0_2.p1(boundsInRoot.b),
                            h0_2.p1(boundsInRoot.c),
                            h0_2.p1(boundsInRoot.d)
                        )
                        val androidViewGroup = autofillManager.a
                        val virtualId = autofillNode.d
                        autofillManager.c.notifyViewEntered(androidViewGroup, virtualId, rect)
                    } else {
                        val autofillManager = autofill as z0.a_2
                        val virtualId = autofillNode.d
                        autofillManager.c.notifyViewExited(autofillManager.a, virtualId)
                    }
                }
                return unit
            }
            else -> {
                val textFieldValue = p1 as g2.b0_2
                val textFieldValueState = state as e1_2
                textFieldValueState.setValue(textFieldValue)
                // owner is fixed at construction, so the new text is compared with the value
                // captured then. With owner "ab", the text "ab" calls nothing, while "abc" calls
                // the callback with "abc".
                val previousValue = owner as String?
                val text = textFieldValue.a
                if (previousValue != text.b) {
                    val onInputValueChange = context as (Any?) -> Any?
                    onInputValueChange.invoke(text.b)
                }
                return unit
            }
        }
    }
}
