package dialogs

import app.dialog.DialogText
import models.ClockProblem

/** The clock warning's texts: the problem's title and message with the two button labels. */
fun DialogData(reason: ClockProblem, positive: CharSequence, negative: CharSequence?): DialogText =
    DialogText(reason.title, reason.message, positive, negative)
