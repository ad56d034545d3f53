/*
 * Extension accessors that give the restore list screen the base classes' members, ElementButton's
 * icon and sub-label, and ListRestoreFragment's device list under getter and property names, plus
 * a helper that places a row within a list.
 */
package no.calvadex.mobile.activity.fragment

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.countdown.RowPlacement
import app.parcel2.DeviceState
import consent.state.ConsentViewModel
import consent.DataAndConsents
import no.calvadex.mobile.restful.TraceId
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R

// The members ListRestoreFragment calls under the names of its version of the base classes.

fun FragmentControllerBase.getDataStoreManager(): AppStatusHolder = dataStoreManager

/** A row's right-hand icon (ElementButton.setRightIcon). */
var ElementButton.rightIcon: Drawable?
    get() = findViewById<ImageView>(R.id.right_icon)?.drawable
    set(value) = setRightIcon(value)

/** A row's second line (ElementButton.setSubLabel). */
var ElementButton.subLabel: String
    get() = getSubLabelTxt().toString()
    set(value) = setSubLabel(value)

/** The placement of row [index] in [rows]: single, first, middle or last. */
fun RowPlacement.Companion.getRowPlacement(index: Int, rows: List<*>): RowPlacement = when {
    // A one-row list is SINGLE, checked before the index. With 3 rows, index 0 is TOP, 1 is CENTER
    // and 2 is BOTTOM; an empty list gives TOP for index 0.
    rows.size == 1 -> RowPlacement.SINGLE
    index == 0 -> RowPlacement.TOP
    index == rows.size - 1 -> RowPlacement.BOTTOM
    else -> RowPlacement.CENTER
}

// FragmentDataCallback2 kind 0 reads and writes the list by
// the accessor names.

@Suppress("UNCHECKED_CAST")
fun ListRestoreFragment.setCloudValidCloudDeviceList(list: List<*>) {
    // An unchecked cast: elements are not checked here, so a wrong element type fails only where a
    // DeviceState is read.
    cloudValidCloudDeviceList = list as List<DeviceState>
}

/**
 * Returns the field as it stands, null included.
 */
fun ListRestoreFragment.getCloudValidCloudDeviceList(): List<DeviceState>? = cloudValidCloudDeviceList

fun BaseScreenFragment.getFragmentTraceId(): TraceId = fragmentTraceId

fun ConsentViewModel.getDataAndConsents(): DataAndConsents = dataAndConsents

/** The restore list's log line under the name FragmentDataCallback2's kind 0 calls (Logger2.log with a trace id). */
object ListRestoreLog {
    /**
     * Passes the trace id to Logger2.log by name.
     */
    fun log(tag: String, message: String, traceId: TraceId?) = app.service.Logger2.log(tag, message, traceId = traceId)
}
