package common

/** An error's title and message as app.ui.actions2.ErrorDialogLambda names them. */
typealias ErrorText = app.ticket2.TextAndMessage
