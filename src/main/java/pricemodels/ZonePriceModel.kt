package pricemodels

/** A product priced by the number of zones travelled. */
object ZonePriceModel
