/*
 * Handles one notification option's minutes control. Turning the switch on or off, or picking a
 * new value, builds a copy of that option with a new selected minutes and swaps it into the option
 * list. It then stores the list and the control's id on the fragment and asks the fragment to post
 * the list. valueRef keeps the last picked value across calls.
 */
package no.calvadex.mobile.activity.fragment

import app.model.json.NotificationOption
import app.ticket.MinutesChoiceView
import app.ticket.OnMinutesChoiceListener
import kotlin.jvm.internal.Ref

class NotificationSettingsListener(
    private val valueRef: Ref.ObjectRef<Int?>,
    private val settings: NotificationOption,
    private val fragment: TicketNotificationSettingsFragment,
    private val switchItem: MinutesChoiceView,
    private val options: List<NotificationOption>
) : OnMinutesChoiceListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        // Switching on reuses the last value from onValueChanged and falls back to the option's
        // default; switching off selects null. For example, if 15 was picked earlier and the
        // switch is turned on, the option gets 15.
        val minutes = if (isChecked) valueRef.element ?: settings.defaultOption else null
        val newNotificationSettings = settings.withSelected(minutes)
        fragment.changingSwitchId = switchItem.id
        // The old option is removed by equality and the new copy is appended, so it moves to the
        // end of the list; if it is not found, nothing is removed.
        val updatedOptions = options - settings + newNotificationSettings
        fragment.options = updatedOptions
        fragment.postNotificationSettings(updatedOptions, switchItem)
    }

    override fun onValueChanged(value: Int) {
        valueRef.element = value
        val newNotificationSettings = settings.withSelected(value)
        fragment.changingSwitchId = switchItem.id
        val updatedOptions = options - settings + newNotificationSettings
        fragment.options = updatedOptions
        fragment.postNotificationSettings(updatedOptions, switchItem)
    }
}
