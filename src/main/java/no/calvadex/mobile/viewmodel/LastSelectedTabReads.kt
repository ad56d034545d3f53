package no.calvadex.mobile.viewmodel

import app.upgrade.LastSelectedTabStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Reads the store's current preferences once (blocking, like its edit) and applies [selector] to them. */
fun LastSelectedTabStore.get(selector: (Any?) -> Any): Any? = runBlocking { selector(preferencesStore.data.first()) }
