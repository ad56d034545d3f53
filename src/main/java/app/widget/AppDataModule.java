/*
 * Carries a PaymentInfo as a WidgetModule, set once at construction and exposed as dataSource.
 */
package app.widget;

import app.ticket2.PaymentInfo;

public final class AppDataModule implements WidgetModule {
    public AppDataModule(final PaymentInfo paymentInfo) {
        dataSource = paymentInfo;
    }

    public final PaymentInfo dataSource;
}
