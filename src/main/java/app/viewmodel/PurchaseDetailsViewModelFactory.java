package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.pickup2.NewPurchaseDetails;

/**
 * Factory that hands the same purchase details to each view model it creates.
 */
public final class PurchaseDetailsViewModelFactory implements ViewModelProvider.Factory {
    public final NewPurchaseDetails purchaseDetails;

    public PurchaseDetailsViewModelFactory(NewPurchaseDetails purchaseDetails) {
        this.purchaseDetails = purchaseDetails;
    }

    // Creates the view model for the given purchase details, whatever class is asked for.
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is ignored; asking for any other model type still returns this one.
        return (T) new PurchaseDetailsViewModel(this.purchaseDetails);
    }
}
