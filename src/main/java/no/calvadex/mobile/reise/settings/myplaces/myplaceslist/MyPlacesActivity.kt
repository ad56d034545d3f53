/*
 * Lists the user's saved places under a header item and above a footer item, and lets them switch
 * the list into delete-selection mode or add a new place. Hilt injects the database, and the
 * presenter is built lazily from it. The presenter gets this activity as its view in onCreate and
 * then calls back through drawMyPlaces, showTooManyMyPlacesAlert and startDalvoLorActivity. Each
 * onResume reloads the places from the database. Every Rx subscription goes into
 * presenter.disposables, which onDestroy clears.
 */
package no.calvadex.mobile.reise.settings.myplaces.myplaceslist

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.place.selection.MyPlaceItem
import app.place.selection.PlaceListFooterItem
import app.place.selection.PlaceListHeaderItem
import app.place.selection.PlaceListItem
import app.remote.ToolbarHelper
import app.ui.binding.TbLayoutBinding
import app.util2.singleIoToMain
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import listadapter.DividerItemDecoration
import myplaces.MyPlacesAdapter
import myplaces.MyPlacesPresenter
import myplaces.MyPlacesTouchCallback
import myplaces.MyPlacesView
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

class MyPlacesActivity : Hilt_MyPlacesActivity(), MyPlacesView {
    @Inject
    lateinit var db: AppDatabase

    private var optionsMenu: Menu? = null

    @JvmField
    var traceId: TraceId = TraceIdFactory.newTraceId()

    /**
     * Built lazily so that the same instance is shared by the RecyclerView and the touch callback
     * in onCreate.
     */
    private val adapter: MyPlacesAdapter by lazy { MyPlacesAdapter(this) }

    override fun getContext(): MyPlacesActivity = this

    /**
     * Built on first use, after Hilt has injected db in onCreate.
     */
    val presenter by lazy { MyPlacesPresenter(db) }

    fun addPlaceClickListener() {
        // Loads every stored place on the IO scheduler and delivers the list on the main thread.
        // The presenter's onAddPlace then decides what follows.
        presenter.db.myPlaceDao().getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { places -> presenter.onAddPlace(places) }
            .addTo(presenter.disposables)
    }

    override fun drawMyPlaces(items: List<PlaceListItem>) {
        // Copy the items into a mutable list so the extra list items can be added around them.
        val myPlacesItems = items.toMutableList()
        // Index 0 puts the header item above the places, and the footer item goes after them at
        // the end.
        myPlacesItems.add(0, PlaceListHeaderItem())
        myPlacesItems.add(PlaceListFooterItem())
        ToolbarHelper.updateItems(adapter) { adapter.items = myPlacesItems }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = TbLayoutBinding.inflate(layoutInflater, null)
        setContentView(binding.root as LinearLayout)
        // Set before any presenter callback can reach the view, and after super.onCreate so the
        // injected db is ready when the presenter is first built.
        presenter.view = this
        ToolbarHelper.setupToolbar(this, getString(R.string.my_places), true)

        with(binding.recyclerView as RecyclerView) {
            adapter = this@MyPlacesActivity.adapter
            addItemDecoration(DividerItemDecoration(this@MyPlacesActivity))
            // The touch callback is given the same adapter instance that the list displays.
            ItemTouchHelper(MyPlacesTouchCallback(this@MyPlacesActivity.adapter)).attachToRecyclerView(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionsMenu = menu
        // Clearing first stops a repeated call from adding the menu items twice.
        menu.clear()
        menuInflater.inflate(R.menu.activity_my_place, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete -> {
                // Puts every MyPlaceItem into selectable mode with nothing selected. The header
                // and footer items are left unchanged. This lambda's item shadows the MenuItem
                // parameter, and the super call below still receives the MenuItem.
                adapter.items.forEach { item ->
                    if (item is MyPlaceItem) {
                        item.selectable = true
                        item.selected = false
                    }
                }
                // A full refresh is needed because every place row may have changed.
                adapter.notifyDataSetChanged()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // A fresh trace id is made on each resume, not only once per activity.
        traceId = TraceIdFactory.newTraceId()
        // Keeps only the places that presenter.visiblePlaces returns, wraps each in a MyPlaceItem
        // and collects them into one list. No stored places gives an empty list, not an error.
        val placeItems = presenter.db.myPlaceDao().getAll().toObservable()
            .flatMapIterable { places -> presenter.visiblePlaces(places) }
            .map { place -> MyPlaceItem(place) }
            .toList()
        // The list is reloaded on every resume, so returning from the add-place screen shows any
        // new entry.
        singleIoToMain(placeItems)
            .subscribe(
                { items -> presenter.showPlaces(items) },
                { error -> presenter.onPlacesError(error) }
            )
            .addTo(presenter.disposables)
    }

    override fun showTooManyMyPlacesAlert() {
        val alert = AlertDialog.Builder(this).apply {
            setTitle(resources.getString(R.string.sorry))
            setMessage(resources.getString(R.string.too_many_my_places))
            // The empty handler only closes the dialog.
            setPositiveButton(resources.getString(R.string.close_message)) { _, _ -> }
        }.create()
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    override fun startDalvoLorActivity() {
        startActivity(DalvoLorActivity.createIntent(this, null))
    }
}
