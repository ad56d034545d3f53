package app.ticket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.countdown.RowPlacement
import app.text.formatMinutes
import app.ui.binding.SwitchChoiceMinutesBinding
import no.calvadex.mobile.view.module.ElementButton

/**
 * Shows a switch row with one radio row per minute option. A tapped row selects the minute value
 * stored at its position.
 */
class MinutesChoiceView(
    context: Context,
    title: String,
    minuteOptions: IntArray,
    minutesUnitSingular: String,
    minutesUnitPlural: String,
) : LinearLayout(context), ProgressView {
    private var favoriteLinesCallback: FavoriteLinesCallback? = null

    /** The callback the main switch reports to (app.travel.ClickAdapter kind 5 reads it). */
    val listener: FavoriteLinesCallback?
        get() = favoriteLinesCallback
    private val binding: SwitchChoiceMinutesBinding
    private lateinit var options: MutableList<RadioOption>

    init {
        val inflater: LayoutInflater = LayoutInflater.from(getContext())
        binding = SwitchChoiceMinutesBinding.inflate(inflater, this, /*attachToParent=*/true)

        val parkingSwitch: ElementButton = binding.mainSwitchMinutes

        // Generate IDs
        parkingSwitch.setId(View.generateViewId())
        parkingSwitch.setLabel(title)
        parkingSwitch.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Taps before a callback has been set through setSelectedMinutes do nothing.
                    if (favoriteLinesCallback == null) {
                        return
                    }
                    val selected: Boolean = parkingSwitch.isSwitchOn()
                    // Keeps the checked option's minutes value, or takes the first option when
                    // none is checked yet.
                    val minutes: Int = options.firstOrNull { it.button.isChecked }?.value
                        ?: options.firstOrNull()?.value ?: 0
                    setSelectedMinutes(selected, minutes, favoriteLinesCallback)
                    favoriteLinesCallback?.onSwitchChanged(selected)
                }
            }
        )

        binding.list.id = View.generateViewId()
        binding.list.visibility = (
            if (parkingSwitch.isSwitchOn()) View.VISIBLE else View.GONE
        )

        // Selecting a row selects the option stored under its tag
        val buttonClickListener = View.OnClickListener { row: View ->
            val option = options[row.tag as Int]
            setSelectedMinutes(true, option.value, favoriteLinesCallback)
            favoriteLinesCallback?.onMinutesSelected(option.value)
        }

        // Options
        options = ArrayList()
        var i: Int = 0
        while (i < minuteOptions.size) {
            val m: Int = minuteOptions.get(i)
            val option: RadioRow = RadioRow(getContext())
            option.setText(
                if (!option.isInEditMode()) {
                    formatMinutes(
                        m,
                        minutesUnitSingular,
                        minutesUnitPlural,
                        getResources(),
                    )
                } else {
                    m.toString()
                }
            )
            option.setOnClickListener(buttonClickListener)
            option.setTag(i)
            // The last row gets the bottom placement so the group closes visually; the other rows
            // are centre rows.
            if (i == minuteOptions.size - 1) {
                option.setPlacement(RowPlacement.BOTTOM)
            } else {
                option.setPlacement(RowPlacement.CENTER)
            }
            // The option keeps the minute value itself, not the index, and setSelectedMinutes
            // compares against that value.
            options.add(i, RadioOption(option.radioButton, minuteOptions.get(i)))
            binding.list.addView(option)
            i++
        }
    }

    /**
     * Updates the visual state of option selection, for the main switch
     * and radio selection in the options list.
     *
     *
     * This method may in fact manipulate the visibility of the option list
     * as well.
     *
     * @param switchState
     * Global selection state. If `false`, option selection will
     * be overridden so everything becomes un-selected.
     * @param index
     * The minutes value to select in the option list
     * @param favoriteLinesCallback
     * The callback function for receiving changed selection values.
     */
    fun setSelectedMinutes(
        switchState: Boolean,
        index: Int,
        favoriteLinesCallback: FavoriteLinesCallback?,
    ) {
        // Update radio options
        var choiceMade: Boolean = false
        // Options are matched by minute value; a value that matches none unchecks every row and
        // turns the switch off.
        for (option in this.options) {
            if (option.value == index) {
                option.button.setChecked(true)
                choiceMade = true
            } else {
                option.button.setChecked(false)
            }
        }

        // Update views
        binding.mainSwitchMinutes.setSwitch(choiceMade && switchState)
        // The list's visibility follows the requested switch state, even when no option matched.
        binding.list.setVisibility(if (switchState) View.VISIBLE else View.GONE)
        binding.mainSwitchMinutes.applyRowPlacement(
            if (switchState) RowPlacement.TOP else RowPlacement.SINGLE
        )

        // Finally ...
        this.favoriteLinesCallback = favoriteLinesCallback
    }

    fun clearOptions() {
        binding.offlineCardContainer.removeAllViews()
    }

    /**
     * Both states clear the offline panel; progress only changes whether the switch and the rows
     * are enabled.
     */
    override fun setInProgress(inProgress: Boolean) {
        val b: SwitchChoiceMinutesBinding = binding
        if (inProgress) {
            b.undeterminedProgress.root.visibility = View.VISIBLE
            b.mainSwitchMinutes.setEnabled(false)
            clearOptions()
            for (v in b.list.children) {
                (v as RadioRow).setEnabled(false)
            }
        } else {
            b.undeterminedProgress.root.visibility = View.INVISIBLE
            b.mainSwitchMinutes.setEnabled(true)
            clearOptions()
            for (v in b.list.children) {
                (v as RadioRow).setEnabled(true)
            }
        }
    }

    override fun setOfflinePanel(panel: OfflineCard?) {
        // Any earlier panel is removed first, so at most one panel is shown.
        clearOptions()
        binding.offlineCardContainer.addView(panel)
    }

    /**
     * Shows [selected] (a minutes value) with the switch [enabled], then reports the user's taps to
     * [listener]: the switch as onChecked, a row as onSelected with its minutes.
     */
    fun updateSelection(enabled: Boolean, selected: Int, listener: SwitchListener) {
        setSelectedMinutes(enabled, selected, null)
        favoriteLinesCallback = object : FavoriteLinesCallback {
            override fun onSwitchChanged(checked: Boolean) = listener.onChecked(checked)
            override fun onMinutesSelected(minutes: Int) = listener.onSelected(minutes)
        }
    }

    /** The same for a screen that only takes the picked minutes (switch taps are not reported). */
    fun updateSelection(enabled: Boolean, selected: Int, onSelected: (Int) -> Unit) {
        setSelectedMinutes(enabled, selected, null)
        favoriteLinesCallback = object : FavoriteLinesCallback {
            override fun onSwitchChanged(checked: Boolean) {}
            override fun onMinutesSelected(minutes: Int) = onSelected(minutes)
        }
    }

    /** Drops the offline panel before the options are saved again (as clearOptions). */
    fun refresh() {
        clearOptions()
    }
}
