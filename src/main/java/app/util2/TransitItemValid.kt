package app.util2

import app.ticket4.CollectionFactory
import app.transit.TransitItem

/** TransitItem's default isValid(), as the Kotlin records call it. */
fun TransitItem.checkValid(): Boolean = CollectionFactory.isValid(this)
