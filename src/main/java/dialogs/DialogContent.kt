package dialogs

/** A dialog's title, message and button texts (app.dialog.DialogText). */
typealias DialogContent = app.dialog.DialogText
