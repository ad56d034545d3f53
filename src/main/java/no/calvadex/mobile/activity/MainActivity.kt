/*
 * Runs the main screen's bottom bar. Each tab is a fragment created the first time it is shown and
 * afterwards only hidden or shown, never replaced, so it keeps its state while another tab is
 * visible. The start tab comes from saved state on recreation and otherwise from the tab view
 * model, and every item pick both shows the tab and reports it to the view model. A new intent
 * that asks for a purchase or the buy screen switches to Tickets and hands the intent to that
 * tab's fragment.
 */
package no.calvadex.mobile.activity

import no.calvadex.mobile.reise.travel.findjourney.FindJourneyFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.AppComponent
import app.home.ui.HomeTab
import app.ticket.ui.MainNavigationBottomSheet
import app.upgrade.LastSelectedTabStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.activity.fragment.ListRealtimeFragment
import no.calvadex.mobile.viewmodel.BottomNavTabViewModel
import no.fylkestrafikk.tromsbillett.R

/**
 * The main screen: tabs "Travel planner", "Tickets", "Departures" and "More" in a bottom bar.
 * The selected tab is kept in the saved state; a fresh start shows the tab [BottomNavTabViewModel]
 * restores from the stored last tab (Tickets when none is stored).
 */
@AndroidEntryPoint
public class MainActivity : Hilt_MainActivity() {

    /**
     * Holds Tickets until onCreate sets it; showTab then keeps it current and onSaveInstanceState
     * stores it.
     */
    private var selectedTab = R.id.nav_tickets

    private lateinit var tabViewModel: BottomNavTabViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // The data store comes from the Hilt application component and is cast to a wildcard
        // DataStore for LastSelectedTabStore.
        val dataStore = (generatedComponent() as AppComponent).applicationComponent.dataSourceProvider.get()
        // The factory runs only when this activity has no such view model yet, so a rotation keeps
        // the same instance.
        tabViewModel = ViewModelProvider(this, viewModelFactory {
            initializer { BottomNavTabViewModel(LastSelectedTabStore(dataStore as androidx.datastore.core.DataStore<*>)) }
        })[BottomNavTabViewModel::class.java]
        // After recreation the saved id wins; on a fresh start the view model's tab maps to a menu
        // id, so RealtimeFavorites gives nav_departures and null gives nav_tickets.
        selectedTab = savedInstanceState?.getInt(STATE_TAB, R.id.nav_tickets) ?: menuIdOf(tabViewModel.state.value)
        val bottomBar = requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view)
        // The item is set before the listener is attached, so this first selection neither runs
        // showTab nor reports a tab; showTab runs once, below, instead.
        bottomBar.selectedItemId = selectedTab
        bottomBar.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            // More has no HomeTab, so picking it shows the tab but stores nothing, and returning
            // true marks the item as selected.
            homeTabOf(item.itemId)?.let(tabViewModel::handleEvent)
            true
        }
        showTab(selectedTab)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes this the intent that later reads of intent see, including the arguments
        // createTabFragment gives a new Tickets fragment.
        setIntent(intent)
        // A new pick or buy request goes to the Tickets tab.
        if (intent.hasExtra(ListPurchasesFragment.ON_PICKED_NEW_PURCHASE) || intent.getBooleanExtra(EXTRA_OPEN_BUY_SCREEN, false)) {
            // Setting the item runs the listener, which shows Tickets. Because commit runs later,
            // a fragment just added there is not found here, so it gets the new extras as its
            // arguments instead.
            requireViewById<BottomNavigationView>(R.id.bottom_navigation_compose_view).selectedItemId = R.id.nav_tickets
            (supportFragmentManager.findFragmentByTag(tagOf(R.id.nav_tickets)) as? ListPurchasesFragment)?.handleMainIntent(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_TAB, selectedTab)
    }

    /**
     * Shows the fragment of a tab, created once and kept (hidden) while another tab is shown.
     */
    private fun showTab(tabId: Int) {
        // Shows one tab and hides all the others in one transaction; going from Tickets to
        // Departures hides the Tickets fragment and, on the first visit, adds Departures.
        selectedTab = tabId
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        for (id in TABS) {
            val existing = manager.findFragmentByTag(tagOf(id))
            if (id == tabId) {
                if (existing == null) {
                    transaction.add(R.id.main_content, createTabFragment(id), tagOf(id))
                } else {
                    transaction.show(existing)
                }
            } else if (existing != null) {
                transaction.hide(existing)
            }
        }
        // commit is asynchronous, so the fragments change once the main thread runs the
        // transaction.
        transaction.commit()
    }

    /**
     * Any other id, which among TABS can only be nav_tickets, gets ListPurchasesFragment with the
     * current intent's extras as its arguments.
     */
    private fun createTabFragment(tabId: Int): Fragment = when (tabId) {
        R.id.nav_travel_planner -> FindJourneyFragment()
        R.id.nav_departures -> ListRealtimeFragment()
        R.id.nav_more -> MainNavigationBottomSheet()
        else -> ListPurchasesFragment().apply { arguments = intent.extras }
    }

    /**
     * Hides the bottom bar while a list is in action mode.
     */
    fun updateBottomBarVisibility(visible: Boolean) {
        // If the bar is not found, nothing changes; GONE also gives the bar's space to the
        // content.
        findViewById<View>(R.id.bottom_navigation_compose_view)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    public companion object {
        private const val STATE_TAB = "main_tab"
        public const val EXTRA_OPEN_BUY_SCREEN: String = "open_buy_screen"
        /**
         * showTab visits the tabs in this order, and every id here needs a case in
         * createTabFragment and its own tag from tagOf.
         */
        private val TABS = intArrayOf(R.id.nav_travel_planner, R.id.nav_tickets, R.id.nav_departures, R.id.nav_more)

        /**
         * The tag ties a tab's fragment to its menu id, so fragments restored after recreation are
         * found again rather than added a second time.
         */
        private fun tagOf(tabId: Int) = "main_tab_$tabId"

        /**
         * Tickets and null both map to nav_tickets, so does any other tab.
         */
        private fun menuIdOf(tab: HomeTab?): Int = when (tab) {
            HomeTab.TravelPlanner -> R.id.nav_travel_planner
            HomeTab.RealtimeFavorites -> R.id.nav_departures
            else -> R.id.nav_tickets
        }

        /** The kept tab of a bottom-bar item; "More" is not one. */
        private fun homeTabOf(menuId: Int): HomeTab? = when (menuId) {
            R.id.nav_travel_planner -> HomeTab.TravelPlanner
            R.id.nav_tickets -> HomeTab.Tickets
            R.id.nav_departures -> HomeTab.RealtimeFavorites
            else -> null
        }

        /**
         * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front, closes the
         * activities above it, and delivers the intent to onNewIntent instead of recreating the
         * activity.
         */
        @JvmStatic
        public fun createIntent(context: Context, openBuyScreen: Boolean): Intent =
            Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_OPEN_BUY_SCREEN, openBuyScreen)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * Builds the same intent as createIntent under a second name.
         */
        @JvmStatic
        public fun activityForMainActivity(context: Context, openBuyScreen: Boolean): Intent =
            createIntent(context, openBuyScreen)
    }
}
