package dialogs

/** The ticket screen's name for a dialog's texts (title, message, positive and negative button). */
typealias DialogData = app.dialog.DialogText
