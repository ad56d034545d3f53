/*
 * View-model-scoped component that exposes eight view-model providers to Hilt's view-model
 * factory, one ViewModelProvider per index 0 to 7 over the application component.
 * getHiltViewModelMap keys them by class name, resolved lazily, and no assisted view models are
 * registered. These eight names are the same eight as the key set in
 * AppComponent.createViewModelFactory, and both lists must change together.
 */
package app.di;

public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {

    public ViewModelComponent(ApplicationComponent applicationComponent, SingletonComponent singletonComponent) {
        // Each provider gets the application component and the index of its branch in
        // ViewModelProvider.get; for example, index 6 builds TravelResultsViewModel.
        this.bottomNavTabProvider = new ViewModelProvider(applicationComponent, 0);
        this.infoPageProvider = new ViewModelProvider(applicationComponent, 1);
        this.invalidPurchasesProvider = new ViewModelProvider(applicationComponent, 2);
        this.locationProvider = new ViewModelProvider(applicationComponent, 3);
        this.notificationSettingsProvider = new ViewModelProvider(applicationComponent, 4);
        this.purchasesProvider = new ViewModelProvider(applicationComponent, 5);
        this.travelResultsProvider = new ViewModelProvider(applicationComponent, 6);
        this.viewPickupCodeProvider = new ViewModelProvider(applicationComponent, 7);
    }

    public final ViewModelProvider bottomNavTabProvider;
    public final ViewModelProvider infoPageProvider;
    public final ViewModelProvider invalidPurchasesProvider;
    public final ViewModelProvider locationProvider;
    public final ViewModelProvider notificationSettingsProvider;
    public final ViewModelProvider purchasesProvider;
    public final ViewModelProvider travelResultsProvider;
    public final ViewModelProvider viewPickupCodeProvider;

    /** What Hilt's view-model factory asks for: view-model class (by name) -> its provider. */
    @Override
    public final java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // LazyClassKeyMap resolves each name to its class only on lookup, so view-model classes
        // are not loaded up front. The providers do not cache, so each get builds a new view
        // model.
        java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.HashMap<>();
        map.put("no.calvadex.mobile.viewmodel.BottomNavTabViewModel", bottomNavTabProvider);
        map.put("no.calvadex.mobile.feature.infopage.InfoPageViewModel", infoPageProvider);
        map.put("no.calvadex.mobile.viewmodel.InvalidPurchasesViewModel", invalidPurchasesProvider);
        map.put("no.calvadex.mobile.viewmodel.LocationViewModel", locationProvider);
        map.put("no.calvadex.mobile.viewmodel.NotificationSettingsViewModel", notificationSettingsProvider);
        map.put("no.calvadex.mobile.viewmodel.PurchasesViewModel", purchasesProvider);
        map.put("no.calvadex.mobile.reise.travel.results.TravelResultsViewModel", travelResultsProvider);
        map.put("no.calvadex.mobile.viewmodel.ViewPickupCodeViewModel", viewPickupCodeProvider);
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    @Override
    public final java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty: none of these view models is built through an assisted factory.
        return java.util.Collections.emptyMap();
    }
}
