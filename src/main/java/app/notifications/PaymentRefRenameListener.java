package app.notifications;

/**
 * The rename dialog's input listener of the saved-cards controller (kind 2 of the R8-merged
 * no.calvadex.mobile.activity.fragment.MultiActionListener, whose file lacks that case): the text
 * input dialog (app.dialog.TextInputDialogFragment.submitInput) hands the entered name and the
 * card to [target], a PaymentAgreementFragmentHandler, through updatePaymentReference.
 */
public final class PaymentRefRenameListener {
    public final Object target;
    public final int action;

    public PaymentRefRenameListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }
}
