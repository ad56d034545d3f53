/*
 * Shows a sheet where the user picks transport modes, extra transfer time, and walking and bike
 * preferences for a travel search. The TravelSearch arrives through the arguments in onCreate and
 * seeds the mode toggles and transfer slider in onViewCreated, while the walk and bike settings
 * come from SharedPreferences. Every toggle change reruns updateSummaries, which refreshes the
 * headers and accessibility text and blocks cancelling while no mode is selected. On dismiss, the
 * current choices are written back to SharedPreferences and passed to the FilterDismissListener
 * that TravelFilterSource locates.
 */
package app.transport

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.analytics.logAnalyticsEvent
import app.purchase.parcel.SheetControllerFragment as ControllerActivity
import app.products.model.IconType
import graphics.KeyUtils
import app.util.fragmentDelegate
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.databinding.FragmentTravelFilterBinding
import no.calvadex.mobile.reise.model.entur.TransportationType
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.reise.travel.common.filter.TransportModeCheckableView

class TravelFilterFragment : ControllerActivity() {

    companion object {
        /** The sheet for [search] (read back under "travelSearch" in onCreate). */
        fun newInstance(search: TravelSearch): TravelFilterFragment = TravelFilterFragment().apply {
            arguments = Bundle().apply { putParcelable("travelSearch", search) }
        }
    }

    /**
     * Built by TravelFilterBindingFunction from the fragment's view through fragmentDelegate, so
     * any required ID missing from fragment_travel_filter throws during binding.
     */
    val binding: FragmentTravelFilterBinding by fragmentDelegate(TravelFilterBindingFunction)
    /**
     * Assigned only in onCreate and only when the argument is present; without it, onViewCreated
     * and onDismiss throw UninitializedPropertyAccessException.
     */
    lateinit var search: TravelSearch
    /**
     * Map from TransportationType to its toggle, built on first access; building it reads binding,
     * so it must not be touched before the view exists.
     */
    private val transportModes by lazy(TravelFilterSource(this, 1))
    /**
     * Resolved only when onDismiss casts it, so a missing listener surfaces as a
     * ClassCastException at dismissal rather than at creation.
     */
    private val filterListener by lazy(TravelFilterSource(this, 0))

    /**
     * Only the seven mapped types can ever be returned, whatever else the search contained.
     */
    fun getEnabledTransportTypes(): Set<TransportationType> = getTransportModeViews()
        .filter { entry -> entry.value.isChecked }
        .keys

    @Suppress("UNCHECKED_CAST")
    fun getTransportModeViews(): Map<TransportationType, TransportModeCheckableView> =
        transportModes as Map<TransportationType, TransportModeCheckableView>

    fun updateSummaries() {
        val enabledTransportTypes = getEnabledTransportTypes()
        // Denominator for the header; for example, if seven entries report themselves as transport
        // modes and three toggles are checked, the header shows 3 of 7.
        val size: Int = TransportationType.values().count { it.isTransportMode() }
        // The spoken description receives the counts as strings, while the visible header below
        // receives them as ints, so each format string must accept those argument types.
        binding.transportModesHeader.contentDescription = requireContext().getString(R.string.number_of_transport_types_enabled, enabledTransportTypes.size.toString(), size.toString())
        binding.transportModesHeader.text = getString(R.string.transport_modes, enabledTransportTypes.size, size)
        val transportModes = getTransportModeViews()
        binding.extraTransferSeekBar.contentDescription = getString(R.string.max_minutes) + getString(R.string.adjustable)

        // Each description joins the type's name and state with no separator and captures the
        // state at call time, which is why it is rebuilt on every call; the delegate, by contrast,
        // reads isChecked live.
        for ((key, value) in transportModes) {
            val state = if (value.isChecked) getContext()?.getString(R.string.enabled) else getContext()?.getString(R.string.disabled)
            value.contentDescription = "${getContext()?.getString(key.getTransportName())}$state"
            value.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isCheckable = true
                    info.isChecked = value.isChecked
                }
            })
        }

        // With no mode chosen, the warning shows and the sheet cannot be cancelled, so back or
        // outside taps do nothing until at least one mode is checked.
        if (enabledTransportTypes.size == 0) {
            binding.noTransportTypesChosen.visibility = View.VISIBLE
            isCancelable = false
        } else {
            binding.noTransportTypesChosen.visibility = View.GONE
            isCancelable = true
        }
    }

    /**
     * Progress 0 gives the less label and 1 the standard label; any other value gives the much
     * label.
     */
    fun updateWalkReluctanceLabel(progress: Int) {
        binding.walkReluctanceCurrent.text = when (progress) {
            0 -> getContext()?.getString(R.string.walk_reluctance_less)
            1 -> getContext()?.getString(R.string.walk_reluctance_standard)
            else -> getContext()?.getString(R.string.walk_reluctance_much)
        }
    }

    /**
     * Progress counts tenths of km/h above 3.0: progress 17 gives (17 + 30) / 10 = 4.7, and the
     * maximum of 40 gives 7.0. The text becomes null when there is no context.
     */
    fun updateWalkSpeedLabel(progress: Int) {
        binding.walkSpeedCurrent.text = getContext()?.let {
            it.getString(R.string.km_per_hour, ((progress + 30) / 10f).toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<TravelSearch>("travelSearch")?.let {
            search = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_travel_filter, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without a view the binding cannot be read, so nothing is saved or reported.
        view ?: return
        val enabledTransportTypes = getEnabledTransportTypes()
        val minChangeTime = binding.extraTransferSeekBar.progress
        val context = requireContext()

        // Stores one flag per TransportationType entry, not only the seven toggled ones, so types
        // without a toggle are saved as false.
        val editor = context.getSharedPreferences("transportTypes", Context.MODE_PRIVATE).edit()
        for ((type, enabled) in TransportationType.values().associateWith { enabledTransportTypes.contains(it) }) {
            editor.putBoolean(type.apiName, enabled)
        }
        editor.apply()

        // Extra transfer minutes go to their own timePreference file, apart from the walk and bike
        // settings.
        context.getSharedPreferences("timePreference", Context.MODE_PRIVATE).edit().putInt("minChangeTime", minChangeTime).apply()
        val isWalkSwitchOn = binding.walkTimeSwitch.isSwitchOn
        context.getSharedPreferences("walkPreferences", Context.MODE_PRIVATE).edit().putBoolean("walkSwitchState", isWalkSwitchOn).apply()
        val isBikeSwitchOn = binding.bikeTimeSwitch.isSwitchOn
        context.getSharedPreferences("bikePreferences", Context.MODE_PRIVATE).edit().putBoolean("bikeSwitchState", isBikeSwitchOn).apply()
        val walkSpeed = binding.walkSpeedSeekBar.progress
        // Mode 0 is MODE_PRIVATE, so these writes go to the same walkPreferences file as the
        // switch state above.
        context.getSharedPreferences("walkPreferences", 0).edit().putInt("walkSpeed", walkSpeed).apply()
        context.getSharedPreferences("walkPreferences", 0).edit().putInt("walkReluctance", binding.walkReluctanceSeekBar.progress).apply()
        val extraTime = search.extraTime
        // Logs only when the search had no extra time or the slider changed it; for example, 5 to
        // 10 logs, while 5 to 5 does not.
        if (extraTime == null || minChangeTime != extraTime) {
            context.logAnalyticsEvent(traceId, getString(R.string.event_extra_time_changed), mapOf("extraTime" to getString(R.string.minute_short_format, *arrayOf(minChangeTime))))
        }
        (filterListener as FilterDismissListener).onFilterDismiss(enabledTransportTypes, minChangeTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checks only the types the search carries; a type without a toggle gets a null lookup and
        // is skipped.
        for (mode in search.transportTypes) {
            getTransportModeViews()[mode]?.let {
                it.setChecked(true)
            }
        }

        // Called explicitly because the check-change listeners are attached only afterwards, so
        // the initial checks above do not trigger it.
        updateSummaries()

        // From here on, every toggle change recomputes the counts, descriptions and cancelable
        // state.
        getTransportModeViews().values.forEachIndexed { index, mode ->
            mode.setOnCheckedChanged { updateSummaries() }
        }

        binding.extraTransferSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.extraTransferCurrent.text = getString(R.string.minute_short_format, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // A search without extra time starts the slider at 0.
        binding.extraTransferSeekBar.progress = search.extraTime ?: 0
        // Set directly because assigning a progress equal to the current value, such as 0, fires
        // no change callback.
        binding.extraTransferCurrent.text = getString(R.string.minute_short_format, *arrayOf(binding.extraTransferSeekBar.progress))
        mapOf(0 to TransportationType.BUS)
        // Both switches default to on when nothing has been saved yet.
        binding.bikeTimeSwitch.setSwitch(
            requireContext().getSharedPreferences("bikePreferences", 0).getBoolean(
                "bikeSwitchState", true
            )
        )
        binding.walkTimeSwitch.setSwitch(
            requireContext().getSharedPreferences("walkPreferences", 0).getBoolean(
                "walkSwitchState", true
            )
        )
        binding.walkSpeedSeekBar.incrementProgressBy(1)
        // A maximum of 40 spans 3.0 to 7.0 km/h; the progress is assigned after the maximum, so a
        // stored value up to 40 is not clamped.
        binding.walkSpeedSeekBar.max = 40
        binding.walkSpeedSeekBar.progress = context?.let {
            it.getSharedPreferences("walkPreferences", 0).getInt(
                "walkSpeed", 17
            )
        } ?: 17
        // The label is set directly because the listener is attached only below.
        updateWalkSpeedLabel(binding.walkSpeedSeekBar.progress)
        binding.walkSpeedSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updateWalkSpeedLabel(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Walk reluctance is read here and written back in onDismiss.
        val walkReluctance = requireContext().getSharedPreferences("walkPreferences", 0).getInt("walkReluctance", 1)
        // The default of 1 shows the standard reluctance label.
        binding.walkReluctanceSeekBar.progress = walkReluctance
        updateWalkReluctanceLabel(walkReluctance)
        binding.walkReluctanceSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updateWalkReluctanceLabel(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Reset only turns the walk switch back on; the other controls keep their values.
        binding.reset.setOnClickListener { binding.walkTimeSwitch.setSwitch(true) }
        val context = view.getContext()
        // If no IconType has this code, the header icon is left as the layout provides it.
        IconType.entries.find { it.code == 190 }?.asset?.let {
            (binding.bottomsheetHeader.icon as ImageView).setImageDrawable(KeyUtils.getDrawable(it, context))
        }
        (binding.bottomsheetHeader.title as TextView).text = context.getString(R.string.travel_preferences)
    }
}
