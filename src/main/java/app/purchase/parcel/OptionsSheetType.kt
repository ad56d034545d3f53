package app.purchase.parcel

/** The sheet kind an options sheet is opened for (tickets or pickup codes). */
typealias OptionsSheetType = SheetType
