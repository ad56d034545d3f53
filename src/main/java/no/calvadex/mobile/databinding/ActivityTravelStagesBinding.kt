package no.calvadex.mobile.databinding

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of activity_travel_stages the stages screen uses (bound by travel.stages.StopPlaceNode). */
class ActivityTravelStagesBinding(val timeDuration: TextView, val travelStagesRecyclerView: RecyclerView)
