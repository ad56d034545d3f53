package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ticket2.RealtimeDeparture
import no.fylkestrafikk.tromsbillett.R

/**
 * The departures of one realtime favourite row: one line each, its display time (realtime when
 * known, else timetabled).
 */
class RealtimeDeparturesAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RealtimeDeparturesAdapter.DepartureViewHolder>(diffCallback) {

    class DepartureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById<TextView>(R.id.departure_time)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartureViewHolder =
        DepartureViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.realtime_departure_item, parent, false))

    override fun onBindViewHolder(holder: DepartureViewHolder, position: Int) {
        val departure = getItem(position) as RealtimeDeparture
        holder.time.text = departure.getDisplayTime(holder.itemView.context)
    }
}
