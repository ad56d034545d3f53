/*
 * Lets the user pick a date and a time and returns the result to the calling activity. The value
 * is held in currentPickedTime. It starts from setup.initialTime in onCreate and is replaced in
 * onViewCreated by any value in saved state. The date picker changes it through onDatePicked, and
 * the time picker changes it through onTimeSetListener, applyTime and onPickStartTimeDialog. Each
 * change refreshes the two button sub-labels. The main button sends the value as a string under
 * TIME and finishes with RESULT_OK.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import actions.createTimePicker
import app.dialog.StyledButtonDialog
import formatting.formatDate
import formatting.formatTimeOrNow
import picker.TimeSetListener
import ticket.PickDateSetup
import ticket.TimeBound
import ticket.toTimeString
import ui.fragmentDelegate
import util.DateTimeFormatUtils
import no.fylkestrafikk.tromsbillett.R
import app.ui.binding.ActionPanelBinding as PickDateFragmentBinding
import no.calvadex.mobile.view.module.ElementButton
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class PickDateFragment : BaseScreenFragment(R.layout.pick_date_fragment) {

    private val binding: PickDateFragmentBinding by fragmentDelegate(this, PickDateBindingLambda)
    /**
     * Built on first access rather than at construction; the first read happens in onCreate.
     */
    private val setup: PickDateSetup by lazy { PickDateSetup.from(this) }

    /**
     * Kept as a field so the same listener can go both to newly built pickers and, in onResume, to
     * a dialog the fragment manager restored.
     */
    private val onTimeSetListener = TimeSetListener { _, hourOfDay, minute, _ ->
        applyTime(this, hourOfDay, minute)
    }

    /**
     * Assigned in onCreate before any handler reads it; every method below assumes it is
     * initialized.
     */
    private lateinit var currentPickedTime: LocalDateTime

    companion object {
        private val TAG = PickDateFragment::class.java.name
        /**
         * Shared key for the result Intent extra and the saved instance state.
         */
        const val TIME = "time"
        /**
         * Optional activity extra; when present, its text is shown in titleView.
         */
        private const val EXTRA_INFO = "ei"

        private fun applyTime(
            fragment: PickDateFragment,
            hourOfDay: Int,
            minute: Int
        ) =
            fragment.onPickStartTimeDialog(hourOfDay, minute)

        private fun showDatePicker(fragment: PickDateFragment) =
            fragment.currentPickedTime.let {
                // setup.dateTimes goes to the picker along with the current value, and the chosen
                // date comes back through onDatePicked.
                DateTimeFormatUtils.showDatePicker(fragment, it, fragment.setup.dateTimes) { date ->
                    fragment.onDatePicked(date)
                }
            }

        private fun completeSelection(
            fragment: PickDateFragment,
            view: View
        ) {
            // If the fragment is detached, activity is null, so no result is set and nothing
            // finishes.
            fragment.activity?.apply {
                val i = Intent().putExtra(TIME, fragment.currentPickedTime.toTimeString())
                setResult(Activity.RESULT_OK, i)
                finish()
            }
        }

        private fun showTimePicker(
            fragment: PickDateFragment,
            rootView: View,
            clickedView: View
        ) {
            val time = fragment.currentPickedTime
            val timesSet = fragment.setup.dateTimes
            val context = rootView.context
            val listener = fragment.onTimeSetListener
            val build = createTimePicker(
                time, timesSet, context,
                listener
            )
            build.show(fragment)
        }
    }

    private fun onPickStartTimeDialog(hourOfDay: Int, minute: Int) {
        // Keeps the date and replaces only hour and minute, with seconds set to zero. For example,
        // a pick of 14:30 gives the same day at 14:30:00.
        currentPickedTime = LocalDateTime.of(
            currentPickedTime.toLocalDate(),
            LocalTime.of(hourOfDay, minute))
        updateDateTimeViews()
    }

    fun onDatePicked(date: LocalDate) {
        // Keeps the time of day and swaps in the new date. The next line then replaces the
        // combination with what findValidTime returns, so the labels show that adjusted value.
        currentPickedTime = LocalDateTime.of(date, currentPickedTime.toLocalTime())
        currentPickedTime = setup.dateTimes.findValidTime(TimeBound.AFTER, currentPickedTime)
        updateDateTimeViews()
    }

    private fun updateDateTimeViews() {
        // When detached, only the labels are skipped; currentPickedTime has already been updated.
        val context = activity ?: return
        binding.panel.apply {
            (firstButton as ElementButton).setSubLabel(currentPickedTime.toLocalDate()
                .formatDate(context))
            (secondButton as ElementButton).setSubLabel(currentPickedTime.formatTimeOrNow(context))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        currentPickedTime = setup.initialTime
    }

    override fun onResume() {
        super.onResume()
        // Re-attach the listener to a time picker that survived recreation
        val fragmentByTag = parentFragmentManager.findFragmentByTag(StyledButtonDialog.TAG)
        // as? yields null when nothing, or another type, is registered under the tag, and then no
        // listener is set.
        val timeDialog = fragmentByTag as? StyledButtonDialog
        timeDialog?.timeSetListener = onTimeSetListener
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // LocalDateTime is Serializable; onViewCreated reads it back under the same key.
        outState.putSerializable(TIME, currentPickedTime)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.run {
            val panel = binding.panel
            (panel.firstButton as ElementButton).setLabel(setup.firstLabel)
            (panel.secondButton as ElementButton).setLabel(setup.secondLabel)
            val subtext = (setup.subtitle)
            binding.subtitleView.setText(subtext)
            val text = (setup.buttonText)
            binding.button.setText(text)
        }
        // Restores after the labels are set up but before updateDateTimeViews, so the sub-labels
        // show the saved value instead of setup.initialTime.
        savedInstanceState
            ?.takeIf { it.containsKey(TIME) }
            ?.run {
                currentPickedTime = getSerializable(TIME) as LocalDateTime
            }
        updateDateTimeViews()

        activity?.intent?.extras?.apply {
            if (containsKey(EXTRA_INFO)) {
                val data = getString(EXTRA_INFO)
                binding.titleView.run {
                    text = data
                    visibility = View.VISIBLE
                }
            }
        }

        (binding.panel.firstButton as ElementButton).setOnClickListener { showDatePicker(this) }
        (binding.panel.secondButton as ElementButton).setOnClickListener {
            // The root view is passed so the picker is built with its context.
            showTimePicker(
                this,
                view,
                it
            )
        }
        binding.button.setOnClickListener { completeSelection(this, it) }
    }
}
