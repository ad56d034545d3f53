package strings

/** Texts a pickup-code card shows. */
object StringFormatter {
    /** A zone list as a list's text gives it ("[1, 2]") without the brackets: "1, 2". */
    @JvmStatic
    fun formatZones(zones: String): String = zones.removePrefix("[").removeSuffix("]")
}
