/*
 * Click handler whose cases 0 to 2 only cast the argument to CountryCode or String and do nothing
 * else.
 */
package app.checkout

import countries.CountryCode

internal class ClickHandlerLambda(private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                p1 as CountryCode
            }

            1 -> {
                p1 as String
            }

            2 -> {
                p1 as String
            }
        }
    }
}
