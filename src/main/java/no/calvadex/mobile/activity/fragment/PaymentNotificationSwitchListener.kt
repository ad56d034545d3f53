/*
 * Reacts to a notification switch and its minute choice by building a new NotificationOption,
 * storing it in the fragment, noting which switch changed and posting it. The selected id lives in
 * a shared Ref, so a choice made through onSelected is reused when the switch is later turned back
 * on.
 */
package no.calvadex.mobile.activity.fragment

import app.model.json.NotificationOption
import app.ticket.MinutesChoiceView
import app.ticket.SwitchListener
import kotlin.jvm.internal.Ref

class PaymentNotificationSwitchListener(
    val selectedSettingId: Ref.ObjectRef<Int?>,
    val settings: NotificationOption,
    val fragment: PaymentNotificationSettingsFragment,
    val switchItem: MinutesChoiceView
) : SwitchListener {
    override fun onChecked(checked: Boolean) {
        val option = this.settings
        val option2 = NotificationOption.withSelected(option, if (checked) {
            // A checked switch with no earlier choice falls back to the option's default, and an
            // unchecked switch selects null.
            this.selectedSettingId.element ?: option.defaultOption
        } else null)
        this.fragment.options = listOf(option2)
        this.fragment.changingSwitchId = this.switchItem.getId()
        this.fragment.postNotificationSettings(listOf(option2), this.switchItem)
    }

    override fun onSelected(index: Int) {
        this.selectedSettingId.element = index
        val option = NotificationOption.withSelected(this.settings, index)
        this.fragment.options = listOf(option)
        this.fragment.changingSwitchId = this.switchItem.getId()
        this.fragment.postNotificationSettings(listOf(option), this.switchItem)
    }
}
