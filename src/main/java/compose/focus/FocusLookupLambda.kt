/*
 * Function objects selected by an integer code: codes 0 to 3 ignore their argument and return
 * FocusHandle.standard, while any other code casts the argument to FocusNode and hands it to
 * a_2.D. The companion holds shared instances for codes 2 through 5.
 */
package compose.focus

import kotlin.jvm.internal.Lambda

internal class FocusLookupLambda(val focusedItem: Int) :
    Function1<Any?, Any?>,
    Lambda<Any?>(1) {
    override fun invoke(
        block: Any?
    ): Any? =
        when (focusedItem) {
            0 -> getDefaultValue()
            1 -> getDefaultValue()
            2 -> getDefaultValue()
            3 -> getDefaultValue()
            // A non-FocusNode argument throws ClassCastException here.
            4 -> androidx.compose.ui.focus.a_2.D(block as FocusNode)
            else -> androidx.compose.ui.focus.a_2.D(block as FocusNode)
        }

    fun getDefaultValue(): FocusHandle =
        when (focusedItem) {
            0 -> FocusHandle.standard
            1 -> FocusHandle.standard
            2 -> FocusHandle.standard
            else -> FocusHandle.standard
        }

    companion object {
        @JvmField
        val directionLookup = FocusLookupLambda(2)

        @JvmField
        val fallbackDirectionLookup = FocusLookupLambda(3)

        @JvmField
        val nodeLookup = FocusLookupLambda(4)

        @JvmField
        val fallbackNodeLookup = FocusLookupLambda(5)
    }
}
