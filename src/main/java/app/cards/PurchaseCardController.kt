/*
 * Chooses at most one view to show above a ticket list and keeps it in currentView, reusing cached
 * panel, header and Compose views between calls. refresh checks its cases in a fixed priority:
 * deprecated OS alert, required upgrade, recommended upgrade, statistics consent, and finally a
 * header text when the adapter has no valid tickets; otherwise nothing is shown. The three card
 * cases share a single CardNotificationPanel that showCard fills. When the shown view changes,
 * refresh posts PurchasePanel(27, this, recyclerView) to the list, and PanelActionCallback calls
 * refresh again after a consent choice.
 */
package app.cards

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getAppVersion
import app.extensions.isOlderVersionWarningThanHardWarning
import app.extensions.resourceDimensionPx
import app.runnables.DispatchRunnable as PurchasePanel
import app.ticket.CardAction
import app.ticket2.TextAndMessage
import app.upgrade.AppStatusHolder
import app.util.AppGlobals
import instance.PreferencesHolder
import instance.StatisticsSettings
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.PurchaseSuggestionPanel

/**
 * Handles the card and header views shown on top of a ticket list.
 */
class PurchaseCardController {
    /**
     * Holds the view picked by the last refresh, or null. PanelActionCallback nulls it so that the
     * next refresh sees no previous view.
     */
    var currentView: View? = null
    /**
     * One panel per controller, created on first use by showCard and reused for every card case.
     */
    private var card: CardNotificationPanel? = null
    private var headerView: TextView? = null
    private var composeView: ComposeView? = null

    /**
     * Evaluates to 1 while currentView is set and 0 otherwise.
     */
    val visibleCount: Int get() = if (currentView != null) 1 else 0

    fun refresh(dataStoreManager: AppStatusHolder, recyclerView: RecyclerView, withStatistics: Boolean) {
        val context = recyclerView.context
        val deprecatedOS = dataStoreManager.appStatus.getDeprecationTitleAndMessage()
        // The consent card is offered only when the caller asks for statistics, the user has not
        // set the do-not-show flag, and StatisticsSettings reports that consent is needed.
        val consentNeeded = withStatistics &&
            !PreferencesHolder.getPreferences(context).getBoolean("Statistics.DoNotShowCardAgain", false) &&
            StatisticsSettings.shouldAskForConsent(context)
        val upgradeNoteStore = dataStoreManager.upgradeNoteStore
        val upgradeNeeded = upgradeNoteStore.isUpgradeRequired(context)
        val upgradeRecommended =
            context.getAppVersion().isOlderVersionWarningThanHardWarning(
                upgradeNoteStore.getHardUpgradeThreshold(),
            )
        val ticketListAdapter = (recyclerView.adapter as? TicketListAdapter)
        // If the adapter is null or not a TicketListAdapter, the header text is never shown.
        val showHeaderText = ticketListAdapter?.hasNoValidTickets() ?: false

        // previousCard captures the view from the last call, possibly null, so the checks at the
        // end can compare against it.
        currentView.let { previousCard ->
            if (deprecatedOS != null) {
                // The local names are swapped relative to their sources, so the alert body ends up
                // with the deprecation message and the bar with its title.
                val message = deprecatedOS.title.toString()
                val title = deprecatedOS.message.toString()
                // An existing composeView is reused as is, so setContent runs only on the call
                // that creates it.
                currentView = composeView ?: ComposeView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    setContent {
                        AndroidAlert(
                            message = title,
                            modifier = Modifier.padding(Spacing.p4),
                            showOverlay = false,
                            bar = BarText(
                                icon = R.drawable.alert_warning_icon,
                                title = message,
                                description = null,
                            ),
                        )
                    }
                    // Caching the view here lets the disposal step below keep it for as long as it
                    // stays current.
                    composeView = this
                }
            } else if (upgradeNeeded) {
                val title = upgradeNoteStore.getUpgradeTitleAndMessage(context)
                // For a required upgrade the card also gets a secondary action, with empty text
                // and a callback that does nothing.
                showCard(
                    this,
                    context,
                    title,
                    CardAction(context.getString(R.string.upgrade_positive), UpgradeAction(0, context)),
                    CardAction("", NoOpPanelCallback.instance),
                )
            } else if (upgradeRecommended) {
                val title = TextAndMessage(
                    context.getString(R.string.dialog_upgrade_title),
                    context.getString(R.string.dialog_upgrade_recommended, context.getString(R.string.app_name)),
                )
                // A recommended upgrade has only a primary action, so showCard receives a null
                // secondary action.
                showCard(
                    this,
                    context,
                    title,
                    CardAction(context.getString(R.string.upgrade_positive), UpgradeAction(1, context)),
                )
            } else if (consentNeeded) {
                val title = TextAndMessage(
                    context.getString(R.string.collect_statistics_card_title),
                    context.getString(
                        R.string.collect_statistics_card_text,
                        context.getString(R.string.app_owner),
                    ),
                )
                // Both actions get a PanelActionCallback, mode 0 for settings and mode 1 for
                // dismissal, and 32 is passed as topPad for showCard to convert.
                showCard(
                    this,
                    context,
                    title,
                    CardAction(
                        context.getString(R.string.view_settings),
                        PanelActionCallback(context, this, dataStoreManager, recyclerView, withStatistics, 0),
                    ),
                    CardAction(
                        context.getString(R.string.dont_show_again),
                        PanelActionCallback(context, this, dataStoreManager, recyclerView, withStatistics, 1),
                    ),
                    32,
                )
            } else if (showHeaderText) {
                // The header is inflated once and cached, so the size-reading block inside runs
                // only on that first inflation.
                currentView = headerView ?: LayoutInflater.from(context)
                    .inflate(R.layout.list_purchases_header_info_item, recyclerView, false).apply {
                        try {
                            recyclerView.context?.let { recyclerViewContext ->
                                (recyclerViewContext as? Activity)?.let { activity ->
                                    val recyclerViewHeight = recyclerView.height
                                    // Find drawer panel and calculate height of that panel
                                    val drawerPanelHeight = recyclerView.children
                                        .filterIsInstance<PurchaseSuggestionPanel>()
                                        .sumOf { it.height }

                                    val bottomNavigationHeight =
                                        activity.findViewById<View>(R.id.bottom_navigation_compose_view)?.height ?: 0
                                }
                            }
                        } catch (e: Exception) {
                            // A failure while reading sizes is only logged, and the inflated
                            // header is still cached and shown.
                            AppGlobals.LOGGER.i(TAG, "Calculating height of header view failed.", e)
                        }
                    }.also { headerView = it as TextView }

                // Coming from a view other than the header text: post an update of the list
                if (previousCard != null && previousCard !is TextView) {
                    recyclerView.post(PurchasePanel(27, this, recyclerView))
                }
            } else {
                // No card to show
                currentView = null
            }

            // Dispose the compose view when it is no longer shown
            composeView?.let { compose ->
                if (currentView !is ComposeView) {
                    // Once another view or no view is shown, the composition is released and the
                    // cache cleared, so a later deprecation alert builds a fresh ComposeView.
                    compose.disposeComposition()
                    composeView = null
                }
            }

            // The type of the shown view changed: post an update of the list
            previousCard?.let {
                // For example, if the previous view was the CardNotificationPanel and now nothing
                // is shown, null's class differs and an update is posted. If there was no previous
                // view, this check is skipped.
                if (currentView?.javaClass != it.javaClass) {
                    recyclerView.post(PurchasePanel(27, this, recyclerView))
                }
            }
        }
    }

    companion object {
        /**
         * Log tag built from the class's fully qualified name.
         */
        @JvmField val TAG = PurchaseCardController::class.java.name

        private fun showCard(
            controller: PurchaseCardController,
            context: Context,
            title: TextAndMessage,
            primaryAction: CardAction,
            secondaryAction: CardAction? = null,
            topPad: Int = 0,
        ) {
            // The panel is built with null attributes on first use and stored on the controller
            // for later calls.
            val card = controller.card ?: CardNotificationPanel(context, null).also {
                controller.card = it
            }
            // Visibility, text, actions and top padding are all reset on every call because this
            // one panel serves every card kind.
            card.visibility = View.VISIBLE
            card.setTitle(title.title)
            card.setMessage(title.message)
            card.setActions(primaryAction, secondaryAction)
            // resourceDimensionPx turns topPad into pixels, and the default 0 clears the padding
            // left behind after the consent card used 32.
            val pad = topPad.resourceDimensionPx(context)
            card.setPadding(card.paddingLeft, pad, card.paddingRight, card.paddingBottom)
            controller.currentView = card
        }
    }
}
