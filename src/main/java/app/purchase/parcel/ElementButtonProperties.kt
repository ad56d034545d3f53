/*
 * Exposes ElementButton's label, sub-label and icons, and ActionDef's name and description, as
 * Kotlin properties. Label and sub-label read the button itself, but the icons are read from view
 * tags, so an icon set on the button without these setters reads back as null.
 */
package app.purchase.parcel

import android.graphics.drawable.Drawable
import app.model.ActionDef
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R

/** The button's label, as the option sheet sets it. */
var ElementButton.label: String
    get() = getLabelTxt().toString()
    set(value) = setLabel(value)

/** The button's sub-label. */
var ElementButton.subLabelTxt: CharSequence
    get() = getSubLabelTxt()
    set(value) = setSubLabelTxt(value)

/** The button's left icon (kept in a tag so it can be read back). */
var ElementButton.leftIcon: Drawable?
    get() = getTag(R.id.row_left_icon) as? Drawable
    set(value) {
        setTag(R.id.row_left_icon, value)
        setLeftIcon(value)
    }

/** The button's right icon (kept in a tag so it can be read back). */
var ElementButton.rightIcon: Drawable?
    get() = getTag(R.id.row_right_icon) as? Drawable
    set(value) {
        setTag(R.id.row_right_icon, value)
        setRightIcon(value)
    }

/** The action's name and description, as the option sheet reads them. */
val ActionDef.name: String get() = getName()

val ActionDef.description: String get() = descriptionText()
