/*
 * Builds one kind of view model per instance, chosen by the index fixed at construction. get
 * switches on that index and gathers constructor arguments from the application component on every
 * call, with no caching. Index 0 needs only the cached DataStore. Indexes 1, 2, 3, 4, 5 and 7 each
 * get a new AppStatusHolder, with 1 and 3 also taking the application context. Index 6 combines
 * the Application, a new ApolloClient and the cached database.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.upgrade.AppStatusHolder;
import app.upgrade.LastSelectedTabStore;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.feature.infopage.InfoPageViewModel;
import no.calvadex.mobile.reise.travel.results.TravelResultsViewModel;
import no.calvadex.mobile.viewmodel.BottomNavTabViewModel;
import no.calvadex.mobile.viewmodel.InvalidPurchasesViewModel;
import no.calvadex.mobile.viewmodel.LocationViewModel;
import no.calvadex.mobile.viewmodel.NotificationSettingsViewModel;
import no.calvadex.mobile.viewmodel.PurchasesViewModel;
import no.calvadex.mobile.viewmodel.ViewPickupCodeViewModel;

public final class ViewModelProvider implements dagger.internal.Provider {
    public final ApplicationComponent applicationComponent;
    public final int index;

    public ViewModelProvider(ApplicationComponent applicationComponent, int index) {
        this.applicationComponent = applicationComponent;
        this.index = index;
    }

    @Override
    public final Object get() {
        ApplicationComponent component = this.applicationComponent;
        int id = this.index;
        switch (id) {
            case 0:
                component.getClass();
                // Builds the tab store directly over the shared DataStore rather than through
                // createTicketRepository, so this view model gets no full AppStatusHolder.
                androidx.datastore.core.DataStore repo = (androidx.datastore.core.DataStore) component.dataSourceProvider.get();
                LastSelectedTabStore mapper = new LastSelectedTabStore(repo);
                return new BottomNavTabViewModel(mapper);
            case 1:
                AppStatusHolder repository = component.createTicketRepository();
                // The context comes from the application holder, so it is the application context,
                // not an activity's, and it outlives any single screen.
                Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationHolder);
                // Throws NullPointerException if the module gave null, before the view model is
                // built.
                dagger.internal.Preconditions.checkNotNullFromProvides(context);
                return new InfoPageViewModel(context, repository);
            case 2:
                AppStatusHolder repository2 = component.createTicketRepository();
                return new InvalidPurchasesViewModel(repository2);
            case 3:
                AppStatusHolder repository3 = component.createTicketRepository();
                Context context2 = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationHolder);
                dagger.internal.Preconditions.checkNotNullFromProvides(context2);
                return new LocationViewModel(context2, repository3);
            case 4:
                AppStatusHolder repository4 = component.createTicketRepository();
                return new NotificationSettingsViewModel(repository4);
            case 5:
                AppStatusHolder repository5 = component.createTicketRepository();
                return new PurchasesViewModel(repository5);
            case 6:
                // This case needs the Application type itself, taken from the same module that
                // supplies the context.
                Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationHolder);
                dagger.internal.Preconditions.checkNotNullFromProvides(application);
                // A new ApolloClient is built on each get, though it shares the cached OkHttp
                // client.
                com.apollographql.apollo3.ApolloClient api = ApplicationComponent.createJourneyPlannerApi(component);
                AppDatabase database = (AppDatabase) component.databaseProvider.get();
                return new TravelResultsViewModel(application, api, database);
            case 7:
                AppStatusHolder repository6 = component.createTicketRepository();
                return new ViewPickupCodeViewModel(repository6);
            default:
                // An index outside 0 to 7, for example 8, ends here with an AssertionError
                // carrying that index.
                throw new AssertionError(id);
        }
    }
}
