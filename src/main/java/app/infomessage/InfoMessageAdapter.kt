/*
 * Supplies the rows for MarkerItem entries in a mixed list. isForViewType claims only positions
 * holding a MarkerItem, and onCreateViewHolder inflates the info_message layout, binds it and
 * wraps it in a SettingsRowHolder that is handed this adapter. onBindViewHolder leaves the row as
 * inflated. closeMessage writes the preference flag before it runs the stored item action.
 */
package app.infomessage

import android.view.ViewGroup

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InfoMessageBinding as PlaceItemBinding
import kotlin.Function0 as Action2
import myplaces.SettingsRowHolder
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.travel.findjourney.FindJourneyLambda
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class InfoMessageAdapter(private val activity: Activity, itemFactory: FindJourneyLambda) : AdapterDelegate<List<Any>>() {
    private val itemFactory: Action2<*>

    init {
        this.itemFactory = itemFactory
    }

    override fun isForViewType(data: List<Any>, position: Int): Boolean {
        // A position outside the list throws instead of returning false.
        val items = data as List<Any?>?
        return items!![position] is MarkerItem
    }

    override fun onBindViewHolder(data: List<Any>, position: Int, holder: BaseViewHolder, payloads: MutableList<Any>) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val inflater: LayoutInflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v: View = inflater.inflate(R.layout.info_message, parent, false)
        val binding: PlaceItemBinding = PlaceItemBinding.bind(v)
        return SettingsRowHolder(this, binding)
    }

    /**
     * The close button of the message: it stays away for good (the screen's "infoMessage" flag,
     * which FindJourneyFragment reads), and the list drops it through the item action.
     */
    fun closeMessage() {
        // getPreferences uses a file private to this activity, and apply() updates memory at once
        // while saving to disk in the background.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("infoMessage", true).apply()
        itemFactory.invoke()
    }
}
