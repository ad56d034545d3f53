package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

/**
 * A SIRI text in one language: lang is the language code ("NO", "EN"), value the text. Either may
 * be absent from the JSON, which MultilingualJsonAdapter reads and writes.
 */
@JsonClass(generateAdapter = true)
data class Multilingual(
    val lang: String?,
    val value: String?
)
