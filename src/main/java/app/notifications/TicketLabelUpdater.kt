/*
 * Turns a list of notification options into a row's sub-label, then gives the row a
 * NotificationSetupClickListener of the same kind. Kind 0 shows a minutes-before value from the
 * first option; any other kind summarises which options are selected.
 */
package app.notifications

import android.content.Context
import java.util.Locale
import kotlin.jvm.internal.Lambda
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ElementButton
import rk.formatMinutes
import app.model.json.NotificationOption

class TicketLabelUpdater(private val button: ElementButton, private val presenter: NotificationSettingsPresenter, private val context: Context, private val kind: Int) : Lambda<Unit>(1), (List<NotificationOption>?) -> Unit {

    fun updateLabel(options: List<NotificationOption>?) {
        var subLabel: String

        when (kind) {
            0 -> {
                // A null list, an empty list or a null selected value all show the off label, as
                // does a null result from formatMinutes.
                val min: Int? = options?.firstOrNull()?.selected?.toInt()
                subLabel = if (min != null) {
                    min.formatMinutes(presenter.fragment.getString(R.string.before), "", presenter.fragment.resources) ?: presenter.fragment.getString(R.string.off_cap)
                } else {
                    presenter.fragment.getString(R.string.off_cap)
                }
                button.setSubLabel(subLabel)
                button.setOnClickListener(NotificationSetupClickListener(presenter, context, 0))
            }
            else -> {
                val finalOptions = options ?: emptyList()
                // An option counts as selected when its selected field is non-null. A null or
                // empty list makes both sizes 0, so it shows the all-tickets label.
                val selectedValues = finalOptions.filter { it.selected != null }
                // More than three selected but not all gives an empty sub-label, for example 4 of
                // 6; exactly 3 of 6 falls through to the joined names.
                if (selectedValues.size > 3 && selectedValues.size < finalOptions.size) {
                    subLabel = ""
                } else if (selectedValues.size == finalOptions.size) {
                    subLabel = presenter.fragment.getString(R.string.all_tickets)
                } else if (selectedValues.isEmpty()) {
                    subLabel = presenter.fragment.getString(R.string.no_tickets)
                } else {
                    val subLabelStringBuilder = StringBuilder()
                    // Names are joined with commas, the first kept as is and the rest lowercased;
                    // for example Single and Period become "Single, period".
                    selectedValues.forEachIndexed { i, option ->
                        var optionName: String = if (i == 0) option.name else option.name.lowercase(Locale.ENGLISH)

                        // Add comma for all but last element
                        if (i < selectedValues.size - 1) optionName = optionName + ", "
                        subLabelStringBuilder.append(optionName)
                    }
                    subLabel = subLabelStringBuilder.toString()
                }
                button.setSubLabel(subLabel)
                button.setOnClickListener(NotificationSetupClickListener(presenter, context, 1))
            }
        }
    }

    override fun invoke(options: List<NotificationOption>?) {
        updateLabel(options)
    }
}
