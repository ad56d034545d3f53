package common

/** An error's title and message as app.ui.actions2.ErrorDialogLambda names them (p4, session 13). */
typealias ErrorText = app.ticket2.TextAndMessage
