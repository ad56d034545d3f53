package app.viewmodel;

import androidx.lifecycle.a2_2;
import androidx.lifecycle.w1_2;

import app.pickup2.NewPurchaseDetails;

/**
 * Factory that hands the same purchase details to each view model it creates.
 */
public final class PurchaseDetailsViewModelFactory implements a2_2 {
    public final NewPurchaseDetails purchaseDetails;

    public PurchaseDetailsViewModelFactory(NewPurchaseDetails purchaseDetails) {
        this.purchaseDetails = purchaseDetails;
    }

    // Creates the view model for the given purchase details, whatever class is asked for.
    @Override
    public final w1_2 a(Class modelClass) {
        // The requested class is ignored; asking for any other model type still returns this one.
        return new PurchaseDetailsViewModel(this.purchaseDetails);
    }
}
