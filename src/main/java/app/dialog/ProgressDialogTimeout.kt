package app.dialog

/**
 * The progress dialog's worker: kind 2 of the R8-merged app.purchase.parcel.ActionRunnable as its
 * own class, so the dialog does not need the screens and views of the other kinds. It sleeps on the
 * worker thread, then closes the hosting activity if the dialog is still attached; an interrupt
 * (the dialog's onDestroy) ends the wait without closing anything.
 */
class ProgressDialogTimeout(private val dialog: IndeterminateProgressDialog) : Runnable {
    override fun run() {
        try {
            Thread.sleep(220000L)
            if (dialog.isAdded) {
                dialog.activity?.finish()
            }
        } catch (ignored: InterruptedException) {
        }
    }
}
