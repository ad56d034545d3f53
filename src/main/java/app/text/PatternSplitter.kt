/*
 * Compiles the pattern once and splits input around its matches, keeping empty parts, trailing
 * ones included.
 */
package app.text

/** Splits text around a regular expression (VippsMethod: a version name into its parts). */
class PatternSplitter(pattern: String) {
    private val regex = Regex(pattern)

    fun split(input: CharSequence): List<String> = regex.split(input)
}
