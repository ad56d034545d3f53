/*
 * Keeps the edited name and place in fields, shows them with showValues and writes them in save.
 * The place arrives from the place search through onActivityResult. The name comes from a dialog
 * whose watcher gets a copy of existingNames, which onCreate fills in the background with every
 * other stored place's name, or with an empty list if that load fails. Writes run on the IO
 * scheduler and end in finishActivity, and every subscription goes into the presenter's
 * disposables, which onDestroy clears.
 */
package no.calvadex.mobile.reise.settings.myplaces.dalvolor

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import no.calvadex.mobile.reise.search.SearchIntents
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dalvolor.DalvoLorIntents
import app.dalvolor.DalvoLorPresenter
import app.dalvolor.DalvoLorView
import app.dalvolor.MyPlaceClickListener
import app.dalvolor.MyPlaceNameWatcher
import com.google.android.material.textfield.TextInputLayout
import app.dalvolor.SaveMyPlaceAction
import no.calvadex.mobile.reise.search.SearchAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.zone.data.MyPlaceRelation
import localdb.MyPlaceEntity
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.MyPlace
import no.calvadex.mobile.reise.model.entur.Place
import no.fylkestrafikk.tromsbillett.R
import ticket.TraceIdFactory

/**
 * Editor of one of the user's places: its name and the place it points at. A null "myPlace"
 * extra opens the editor for a new place.
 */
@AndroidEntryPoint
class DalvoLorActivity : Hilt_DalvoLorActivity(), DalvoLorView {

    @Inject
    lateinit var db: AppDatabase

    /** The name being typed in the name dialog, kept until the dialog is confirmed. */
    @JvmField
    var cache: String? = null

    private lateinit var presenter: DalvoLorPresenter
    /**
     * Null for a new place; its dbId later decides between rewriting and inserting in save.
     */
    private var myPlace: MyPlace? = null
    private var name: String = ""
    private var place: Place? = null
    private var placeSet = false
    private var existingNames: List<*> = emptyList<Any>()

    private lateinit var nameView: TextView
    private lateinit var placeView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dalvo_lor_activity)
        // For a new place the name starts empty and the place null, so showValues shows both hints
        // and save refuses until both are filled.
        myPlace = intent.getParcelableExtra("myPlace")
        name = myPlace?.myName.orEmpty()
        place = myPlace?.place
        // Each opening of the editor gets its own trace id.
        presenter = DalvoLorPresenter(db, TraceIdFactory.newTraceId())
        presenter.view = this

        nameView = findViewById<TextView>(R.id.my_place_name)!!
        placeView = findViewById<TextView>(R.id.my_place_place)!!
        placeView.setOnClickListener(MyPlaceClickListener(this, 0))
        nameView.setOnClickListener(MyPlaceClickListener(this, 1))
        findViewById<Button>(R.id.my_place_save)!!.setOnClickListener { save() }
        // showValues runs before the names load starts, so the screen does not wait for the
        // database.
        showValues()

        // The other places' names, so the name dialog can refuse a name already in use.
        presenter.disposables.add(
            Maybe.fromCallable { db.getFavoriteDao().loadMyPlaces() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    setExistingNames(list.map { (it as MyPlaceRelation).zoneRef }.filter { it.id != myPlace?.dbId }.map { it.name })
                }, { setExistingNames(emptyList<String>()) }),
        )
    }

    override fun onDestroy() {
        presenter.disposables.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PLACE && resultCode == RESULT_OK) {
            // A missing extra, another request code or a cancelled search leaves the place
            // unchanged and placeSet as it was.
            data?.getParcelableExtra<Place>(SEARCH_RESULT_NAME)?.let {
                place = it
                setFlagThatMyPlaceHaveBeenSet()
                showValues()
            }
        }
    }

    private fun showValues() {
        // ifEmpty tests for an empty string only; names set from the dialog are already trimmed
        // and non-empty.
        nameView.text = name.ifEmpty { getString(R.string.my_place_name_hint) }
        placeView.text = place?.name ?: getString(R.string.my_place_choose_place)
    }

    private fun save() {
        val chosen = place
        // A name of spaces only counts as missing, just like a null place.
        if (name.isBlank() || chosen == null) {
            // Both errors are set or cleared on each press: with the name "Hjem" and no place,
            // only the place view shows an error, and an earlier name error disappears.
            placeView.error = if (chosen == null) getString(R.string.my_place_choose_place) else null
            nameView.error = if (name.isBlank()) getString(R.string.my_place_name_hint) else null
            return
        }
        // A stored place is rewritten (SaveMyPlaceAction); a new one is added. Either way the
        // editor then marks the place as set and closes (SearchAction kind 1).
        val stored = myPlace?.dbId
        // The choice rests only on myPlace's dbId; a MyPlace opened without one is inserted as a
        // new row.
        val write = if (stored != null) {
            Completable.fromAction(SaveMyPlaceAction(presenter, MyPlace(stored, name, chosen)))
        } else {
            Completable.fromAction { db.getFavoriteDao().insertOrReplace(MyPlaceEntity(null, name, chosen.id)) }
        }
        // A failed write skips SearchAction and closes at once, so the result then depends only on
        // whether a place was picked in this session.
        presenter.disposables.add(
            write.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchAction(presenter, 1)) { finishActivity() },
        )
    }

    override fun getContext(): Context = this

    override fun setExistingNames(names: List<*>) {
        existingNames = names
    }

    override fun finishActivity() {
        // RESULT_OK once placeSet has been raised, by picking a place or through the save;
        // otherwise RESULT_CANCELED.
        setResult(if (placeSet) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun setFlagThatMyPlaceHaveBeenSet() {
        placeSet = true
    }

    companion object {
        private const val REQUEST_PLACE = 98
        private const val SEARCH_RESULT_NAME = "searchResult"

        @JvmStatic
        fun createIntent(context: Context, myPlace: MyPlace?): Intent = DalvoLorIntents.intentFor(context, myPlace)

        @JvmStatic
        fun newIntent(context: Context, myPlace: MyPlace): Intent = DalvoLorIntents.intentFor(context, myPlace)

        /** Chooses the place: opens the place search in its my-place mode. */
        @JvmStatic
        fun onPrimaryActionClick(activity: DalvoLorActivity, view: View) {
            val intent = SearchIntents.`createIntent$default`(SearchIntents(), activity, false, false, true, 6)
            // The search answers in onActivityResult under REQUEST_PLACE.
            activity.startActivityForResult(intent, REQUEST_PLACE)
        }

        /** Edits the name in a dialog; a name another place already has is refused. */
        @JvmStatic
        fun onSecondaryActionClick(activity: DalvoLorActivity, view: View) {
            // The field starts with the current name, and cache keeps that name while the dialog
            // is open.
            val editText = EditText(activity).apply { setText(activity.name) }
            val nameLayout = TextInputLayout(activity).apply { addView(editText) }
            activity.cache = activity.name
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.my_place_name_hint)
                .setView(nameLayout)
                .setPositiveButton(android.R.string.ok) { dialog, which -> onEditDialogClick(activity, editText, dialog, which) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            // A name another place has shows an error and turns the OK button off.
            editText.addTextChangedListener(MyPlaceNameWatcher(nameLayout, activity, dialog, ArrayList(activity.existingNames)))
            // Posted so that the selection and focus are applied after show() has put the field on
            // screen.
            editText.post { updateTextField(activity, editText) }
        }

        @JvmStatic
        fun onEditDialogClick(activity: DalvoLorActivity, editText: EditText, dialog: DialogInterface, which: Int) {
            val typed = editText.text.toString().trim()
            // The entered text is trimmed and compared exactly: "  Hjem " becomes "Hjem" and is
            // refused if another place has that name, while "hjem" would pass. Until the
            // background load ends, the list is empty and no name is refused.
            if (which == DialogInterface.BUTTON_POSITIVE && typed.isNotEmpty() && typed !in activity.existingNames) {
                activity.name = typed
                activity.showValues()
            }
            // The dialog closes whether or not the name was taken.
            dialog.dismiss()
        }

        /** Puts the cursor at the end of the name field. */
        @JvmStatic
        fun updateTextField(activity: DalvoLorActivity, editText: EditText) {
            editText.setSelection(editText.text.length)
            editText.requestFocus()
        }
    }
}
