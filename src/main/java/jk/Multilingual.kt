package jk

import common.isNorwegian
import no.calvadex.mobile.reise.model.reis3.Multilingual
import java.util.Locale

/** True when the phone's language is Norwegian. */
val isNorwegian: Boolean get() = Locale.getDefault().isNorwegian()

/** The text in Norwegian ("NO") or English ("EN") as asked, else the first text there is ("" if none). */
fun List<Multilingual>.getString(preferNorwegian: Boolean): String =
    (firstOrNull { it.lang.equals(if (preferNorwegian) "NO" else "EN", ignoreCase = true) } ?: firstOrNull())?.value.orEmpty()
