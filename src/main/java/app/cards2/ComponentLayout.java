/*
 * Injects dependencies into several view subclasses from one LinearLayout base. The constructor
 * calls inject(), which gets the generated component through a ComponentManager created on first
 * use and, by variant, assigns the built dependencies into fields of the concrete subclass.
 * Variant 0 expects this instance to be a RealtimeFavoriteItem, 1 a RealtimeFavoritesView and 2 a
 * RealtimeNearbyView, and a wrong pairing fails with ClassCastException; other variants only cast
 * the component. The injected flag and the cached manager are the shared state: injection runs at
 * most once, and lookups reuse one manager per instance.
 */
package app.cards2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.di.ApplicationComponent;
import app.di.ServiceComponent;
import app.provider.SummaryComponent;

import components.FragmentHost;

import injection.ComponentManager;

import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

import zones.ZoneMapComponent;

// Shared injection base for several views; the variant selects which view type this instance is.
public abstract class ComponentLayout extends LinearLayout implements FragmentHost {
    /**
     * Fixed at construction and read by every method here; it is assigned before inject() runs
     * because inject() dispatches on it.
     */
    public final int variant;
    /**
     * Set to true by inject() before the component is fetched, so later calls return at once, even
     * if that first attempt threw after setting it.
     */
    public boolean injected;
    /**
     * Null until getComponentManager() first creates it, then kept for the life of the view.
     */
    public ComponentManager componentManager;

    /**
     * Every branch calls inject(), so each instance is injected while subclass constructors have
     * not yet run; a subclass field with its own initializer would be reassigned after this
     * constructor returns.
     */
    public ComponentLayout(Context context, AttributeSet attrs, int variant) {
        super(context, attrs);
        this.variant = variant;
        switch (variant) {
            case 1: {
                this.inject();
                break;
            }
            case 2: {
                this.inject();
                break;
            }
            case 3: {
                this.inject();
                break;
            }
            case 4: {
                this.inject();
                break;
            }
            default: {
                this.inject();
                break;
            }
        }

    }

    /**
     * Returns the cached manager, calling createComponentManager() only while the field is still
     * null; every variant takes the same path.
     */
    public final ComponentManager getComponentManager() {
        switch (variant) {
            case 0: {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
                return this.componentManager;
            }
            case 1: {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
                return this.componentManager;
            }
            case 2: {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
                return this.componentManager;
            }
            case 3: {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
                return this.componentManager;
            }
            default: {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
                return this.componentManager;
            }
        }
    }

    /**
     * Builds a new manager bound to this view on each call, so a shared instance comes only
     * through getComponentManager().
     */
    public final ComponentManager createComponentManager() {
        switch (variant) {
            case 0: {
                return new ComponentManager(this);
            }
            case 1: {
                return new ComponentManager(this);
            }
            case 2: {
                return new ComponentManager(this);
            }
            case 3: {
                return new ComponentManager(this);
            }
            default: {
                return new ComponentManager(this);
            }
        }
    }

    public final void inject() {
        switch (variant) {
            case 0: {
                if (!this.injected) {
                    this.injected = true;
                    // The generated component is cast to the per-variant injector and then to
                    // ServiceComponent, whose applicationHolder builds the dependencies assigned
                    // below.
                    final FavoriteItemInjector injector = (FavoriteItemInjector) this.generatedComponent();
                    final RealtimeFavoriteItem realtimeFavoriteItem = (RealtimeFavoriteItem) this;
                    final ApplicationComponent component = ((ServiceComponent) injector).applicationHolder;
                    // A favorite item gets two dependencies, the journey planner API and the
                    // ticket repository, both from the same application component.
                    realtimeFavoriteItem.apollo = ApplicationComponent.createJourneyPlannerApi(component);
                    realtimeFavoriteItem.dataStoreManager = component.createTicketRepository();
                }
                break;
            }
            case 1: {
                if (!this.injected) {
                    this.injected = true;
                    final FavoritesViewInjector injector = (FavoritesViewInjector) this.generatedComponent();
                    ((RealtimeFavoritesView) this).dataStoreManager = ((ServiceComponent) injector).applicationHolder.createTicketRepository();
                }
                break;
            }
            case 2: {
                if (!this.injected) {
                    this.injected = true;
                    final NearbyViewInjector injector = (NearbyViewInjector) this.generatedComponent();
                    ((RealtimeNearbyView) this).dataStoreManager = ((ServiceComponent) injector).applicationHolder.createTicketRepository();
                }
                break;
            }
            case 3: {
                if (!this.injected) {
                    this.injected = true;
                    final SummaryComponent summaryComponent = (SummaryComponent) this.generatedComponent();
                    // Variant 3 assigns nothing; getClass() dereferences the cast component, so a
                    // null component fails here with NullPointerException.
                    summaryComponent.getClass();
                }
                break;
            }
            default: {
                if (!this.injected) {
                    this.injected = true;
                    final ZoneMapComponent zoneMapComponent = (ZoneMapComponent) this.generatedComponent();
                }
                break;
            }
        }

    }

    /**
     * Satisfies FragmentHost by delegating to the manager, which getComponentManager() creates on
     * the first call.
     */
    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 0: {
                return this.getComponentManager().generatedComponent();
            }
            case 1: {
                return this.getComponentManager().generatedComponent();
            }
            case 2: {
                return this.getComponentManager().generatedComponent();
            }
            case 3: {
                return this.getComponentManager().generatedComponent();
            }
            default: {
                return this.getComponentManager().generatedComponent();
            }
        }
    }
}
