/*
 * Activity-scoped injection component built from the application component and a retained-scope
 * SingletonComponent. It hands out builders for fragment and view components. It also supplies the
 * view-model factory that Hilt's default factories ask activities for. That factory pairs a key
 * set of eight view-model class names with a ViewModelBuilder carrying both parent components.
 * Hilt can then tell which view models are injectable and create the view-model component that
 * builds them.
 */
package app.di;

import app.launch.BaseTicket;
import app.launch.ButtonDefaults;
import app.launch.FragmentAction;
import app.launch.GroupView;
import app.launch.LayoutState;
import app.launch.ListRestoreComponent;
import app.launch.LocationComponent;
import app.launch.MainComponent;
import app.launch.NotificationSettingsComponent;
import app.launch.ProfileComponent;
import app.launch.PurchaseSource2;
import app.launch.PurchasesComponent;
import app.launch.ReceiptComponent;
import app.launch.SettingsComponent;
import app.launch.ShopComponent;
import app.launch.SnackbarHost;
import app.launch.Ticket;
import app.launch.TicketDetailsComponent;
import app.launch.TravelCardComponent;
import app.launch.UpgradeCardInfo;
import app.launch.Validity;
import app.launch.ViewModelFactoryLambda;
import app.launch.ViewModelStoreLambda;
import app.launch.ViewPickupCodeComponent;
import app.launch.WalletComponent;
import app.launch.WebViewComponent;
import app.launch.ZoneMapComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements Hilt's activity entry points plus a long list of per-screen component interfaces, so
 * one object is handed to every listed screen as its injector.
 */
public final class AppComponent implements dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, app.launch.AdvancedSettingsComponent, app.launch.PickLocationActivityComponent, app.launch.PickZoneOnMapActivityComponent, app.launch.PickDateActivityComponent, app.launch.PickPaymentActivityComponent, app.launch.PickNewPaymentActivityComponent, app.launch.PaymentInputActivityComponent, app.launch.NewRealtimeFavoriteActivityComponent, launch.StatisticsSettingsComponent, app.launch.ChangeFareLimitPasswordComponent, app.launch.ChangePasswordComponent, app.launch.ChangeZonesComponent, app.launch.CityBikeComponent, app.launch.ConfirmPurchaseComponent, app.launch.EmailRegistrationComponent, app.launch.EnterPickupCodeComponent, app.launch.ConfirmUsePickupCodeComponent, app.launch.InfoPageComponent, app.launch.LauncherComponent, app.launch.ListInvalidPurchasesComponent, app.launch.ListRealtimeComponent, ListRestoreComponent, MainComponent, LocationComponent, Validity, Ticket, NotificationSettingsComponent, PurchasesComponent, BaseTicket, ViewPickupCodeComponent, ButtonDefaults, ProfileComponent, GroupView, PurchaseSource2, ReceiptComponent, ViewModelStoreLambda, ViewModelFactoryLambda, SettingsComponent, ShopComponent, TicketDetailsComponent, TravelCardComponent, WalletComponent, FragmentAction, WebViewComponent, UpgradeCardInfo, ZoneMapComponent, SnackbarHost, LayoutState, app.migration.MigrationComponent, departures.DeparturesComponent, stops.StopsComponent, no.calvadex.mobile.reise.main.FindJourneyComponent, no.calvadex.mobile.reise.search.SearchActivityComponent, nearby.NearbyComponent, realtime.RealtimeComponent, myplaces.MyPlacesComponent, app.travel.ui2.TravelOverviewComponent, no.calvadex.mobile.reise.travel.results.TravelResultsComponent, no.calvadex.mobile.reise.travel.stages.TravelStagesActivityComponent, dalvolor.DalvoLorComponent, situations.SituationComponent, launch.ViewTicketComponent, app.launch.PhoneRegistrationActivityComponent, app.launch.RegistrationEnterPhoneNumberActivityComponent, app.launch.RenewTicketActivityComponent, launch.ViewPickupCodeComponent, launch.StickyTicketNotificationProxyComponent, launch.TicketMachineComponent, app.launch.RegistrationEnterSmsVerificationCodeActivityComponent, stoplist.StopListComponent, injectors.TravelMapComponent, app.launch.PickPhoneCountryCodeActivityComponent, launch.ThirdPartyLauncherComponent {

    public final ApplicationComponent applicationComponent;
    public final AppComponent self;
    // Retained-scope parent; copied into each ViewModelBuilder made by createViewModelFactory.
    public final SingletonComponent singletonComponent;

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to createViewModelFactory, so every call builds a new factory, key set and
        // builder instead of reusing one.
        return createViewModelFactory();
    }

    /** The view-model keys as Hilt wants them: class (looked up by name when asked) -> true. */
    private static java.util.Map<Class<?>, Boolean> keyMap(Set<String> names) {
        // Builds a String-keyed map first because LazyClassKeyMap resolves a name to its Class
        // only when that key is looked up. The eight names below give eight entries, all TRUE, and
        // duplicate names would collapse into one.
        java.util.Map<String, Boolean> map = new java.util.HashMap<>();
        for (String name : names) {
            map.put(name, Boolean.TRUE);
        }
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder receives this activity component; ScreenComponent, in turn, asks
        // its AppComponent for the view-model factory.
        return new ComponentBuilders.FragmentBuilder(this);
    }

    @Override
    public final dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
        // The view builder receives only the application component, not this activity component or
        // its retained parent.
        return new ComponentBuilders.ViewBuilder(applicationComponent);
    }

    public AppComponent(ApplicationComponent applicationComponent, SingletonComponent singletonComponent) {
        this.self = this;
        this.applicationComponent = applicationComponent;
        this.singletonComponent = singletonComponent;
    }

    public final DefaultViewModelFactories.InternalFactoryFactory createViewModelFactory() {
        // Keep these eight names in step with ViewModelComponent.getHiltViewModelMap, which maps
        // the same eight names to their providers.
        List modules = new ArrayList<>(8);
        modules.add("no.calvadex.mobile.viewmodel.BottomNavTabViewModel");
        modules.add("no.calvadex.mobile.feature.infopage.InfoPageViewModel");
        modules.add("no.calvadex.mobile.viewmodel.InvalidPurchasesViewModel");
        modules.add("no.calvadex.mobile.viewmodel.LocationViewModel");
        modules.add("no.calvadex.mobile.viewmodel.NotificationSettingsViewModel");
        modules.add("no.calvadex.mobile.viewmodel.PurchasesViewModel");
        modules.add("no.calvadex.mobile.reise.travel.results.TravelResultsViewModel");
        modules.add("no.calvadex.mobile.viewmodel.ViewPickupCodeViewModel");
        // Picks the set form by size: empty for none, singleton for one, else an unmodifiable
        // HashSet copy; with the eight distinct names here the third branch runs, giving a set of
        // 8.
        Set modulesSet = modules.isEmpty() ? Collections.emptySet() : modules.size() == 1 ? Collections.singleton(modules.get(0)) : Collections.unmodifiableSet(new HashSet<>(modules));
        // The builder is filled field by field with both parents before it is passed on, so it
        // never reaches Hilt half-set.
        ComponentBuilders.ViewModelBuilder factory = new ComponentBuilders.ViewModelBuilder();
        factory.applicationComponent = this.applicationComponent;
        factory.singletonComponent = this.singletonComponent;
        // Hilt checks a requested view model against the keys (every name maps to TRUE) and uses
        // the builder for the view-model component that creates it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap(modulesSet), factory);
    }
}
