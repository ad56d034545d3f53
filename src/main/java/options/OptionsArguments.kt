/*
 * Derives the option-list argument key from this object's fully qualified class name plus
 * ".options".
 */
package options

/**
 * The argument key under which app.dialog.OptionsDialogFragment finds its option list (the profile picker puts the list
 * there; the selected index and the text id travel as "s" and "a").
 */
object OptionsArguments {
    @JvmStatic
    fun optionsKey(): String = OptionsArguments::class.java.name + ".options"
}
