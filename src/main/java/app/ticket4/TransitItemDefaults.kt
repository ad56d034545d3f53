package app.ticket4

import app.transit.TransitItem

/** TransitItem's default isAutoDetecting(), as the Kotlin records call it. */
fun TransitItem.checkAutoDetecting(): Boolean = CollectionFactory.isAutoDetecting(this)
