/*
 * Picks the "no" entry under a Scandinavian default locale and the "en" entry otherwise. If
 * neither is found it uses the first entry, and it throws on an empty list.
 */
@file:JvmName("MultilingualKt")

package no.calvadex.mobile.reise.model.entur

import app.util.LocaleUtils
import java.util.Locale

fun List<Multilingual>.getCorrectLanguageValue(): String {
  return find {
    it.language == if (LocaleUtils.isScandinavianLocale(Locale.getDefault())) "no" else "en"
  }?.value ?: first().value
}
