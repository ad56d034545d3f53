/*
 * Binds the settings screen's layout by hand. Each of twenty-three IDs is looked up with
 * findViewById, and a missing one throws a NullPointerException naming its resource. Twelve found
 * views plus the root, cast to ScrollViewExt, go into SettingsFragmentBinding. The other eleven
 * are checked only for presence. The cast sits partway through, after restore_pnl and before
 * security_grp, so which failure a broken layout reports depends on where its fault lies in that
 * sequence.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.SettingsFragmentBinding
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.ScrollViewExt
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.ElementButton

class SettingsBinder : (View) -> SettingsFragmentBinding {
    override fun invoke(view: View): SettingsFragmentBinding {
        // The result is discarded. This ID and ten others below must still exist in the layout
        // even though the binding gets no field for them.
        view.findViewById<ElementButton?>(R.id.add_payment_ref_btn) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.add_payment_ref_btn)}"
        )
        val advancedSettingsPanel = view.findViewById<ElementButton?>(R.id.advanced_settings_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.advanced_settings_pnl)}"
        )
        // card_pnl and notification_disabled_pnl are both looked up as CardNotificationPanel, but
        // only notification_disabled_pnl is kept. The ID, not the type, decides which view each
        // lookup returns.
        view.findViewById<CardNotificationPanel?>(R.id.card_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.card_pnl)}"
        )
        view.findViewById<ElementButton?>(R.id.change_fare_limit_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.change_fare_limit_pnl)}"
        )
        view.findViewById<ElementButton?>(R.id.change_password_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.change_password_pnl)}"
        )
        val emailPanel = view.findViewById<ElementButton?>(R.id.email_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.email_pnl)}"
        )
        view.findViewById<ElementButton?>(R.id.enable_bio_auth_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.enable_bio_auth_pnl)}"
        )
        view.findViewById<ElementButton?>(R.id.enable_sticky_notification_pnl)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.enable_sticky_notification_pnl)}"
            )
        val feedbackHeadlineText = view.findViewById<TextView?>(R.id.feedback_headline_txt) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.feedback_headline_txt)}"
        )
        val instanceNameQrCodeButton = view.findViewById<Button?>(R.id.instance_name_qr_code_btn) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.instance_name_qr_code_btn)}"
        )
        val instanceNameText = view.findViewById<TextView?>(R.id.instance_name_txt) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.instance_name_txt)}"
        )
        // layout_root is only checked for presence. The root handed to the binding is the view
        // passed in, cast below, not this view.
        view.findViewById<LinearLayout?>(R.id.layout_root) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_root)}"
        )
        val notificationDisabledPanel = view.findViewById<CardNotificationPanel?>(R.id.notification_disabled_pnl)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.notification_disabled_pnl)}"
            )
        val notificationHeadlineText = view.findViewById<TextView?>(R.id.notification_headline_txt) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.notification_headline_txt)}"
        )
        view.findViewById<LinearLayout?>(R.id.payment_ref_grp) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.payment_ref_grp)}"
        )
        view.findViewById<ElementButton?>(R.id.payment_ref_notification_pnl)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.payment_ref_notification_pnl)}"
            )
        val phonePanel = view.findViewById<ElementButton?>(R.id.phone_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.phone_pnl)}"
        )
        val receiptPanel = view.findViewById<ElementButton?>(R.id.receipt_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.receipt_pnl)}"
        )
        val restorePanel = view.findViewById<ElementButton?>(R.id.restore_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.restore_pnl)}"
        )
        // The root view must be a ScrollViewExt.
        val root = view as ScrollViewExt
        // This and the three lookups after it run after the cast. A wrong root type is therefore
        // reported before a missing security_grp, ticket_notification_pnl, statistics_pnl or
        // version_txt, but after any missing earlier ID.
        view.findViewById<LinearLayout?>(R.id.security_grp) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.security_grp)}"
        )
        val statisticsPanel = view.findViewById<ElementButton?>(R.id.statistics_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.statistics_pnl)}"
        )
        view.findViewById<ElementButton?>(R.id.ticket_notification_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.ticket_notification_pnl)}"
        )
        val versionText = view.findViewById<TextView?>(R.id.version_txt) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.version_txt)}"
        )
        // Arguments are positional and follow alphabetical order of name, with root between
        // restorePanel and statisticsPanel. Many share the type ElementButton or TextView, so
        // swapping two of them would still compile but bind the wrong views.
        return SettingsFragmentBinding(
            advancedSettingsPanel,
            emailPanel,
            feedbackHeadlineText,
            instanceNameQrCodeButton,
            instanceNameText,
            notificationDisabledPanel,
            notificationHeadlineText,
            phonePanel,
            receiptPanel,
            restorePanel,
            root,
            statisticsPanel,
            versionText
        )
    }
}
