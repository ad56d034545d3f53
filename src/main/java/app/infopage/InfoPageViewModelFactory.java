/*
 * Builds InfoPageViewModel instances from a stored Context and AppStatusHolder, so the view model
 * can receive constructor arguments that a no-argument factory could not supply.
 */
package app.infopage;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.upgrade.AppStatusHolder;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.feature.infopage.InfoPageViewModel;

public final class InfoPageViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public final AppStatusHolder dataStoreManager;

    public InfoPageViewModelFactory(Context context, AppStatusHolder dataStoreManager) {
        Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
        this.dataStoreManager = dataStoreManager;
        this.context = context;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a request for any supertype of InfoPageViewModel, and
        // every other class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(InfoPageViewModel.class)) {
            return (T) new InfoPageViewModel(this.context, this.dataStoreManager);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
