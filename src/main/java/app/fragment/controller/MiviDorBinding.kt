/*
 * Bridges connectivity events to an error presenter and picks one of two actions each time.
 */
package app.fragment.controller

import network.NetworkLogger

/**
 * The network receiver of an [ErrorDialogPresenter] (kind 2): back online, the presenter's
 * network action runs (the sheet sets one), else its pending retry.
 */
class MiviDorBinding(private val presenter: ErrorDialogPresenter, @Suppress("unused") private val kind: Int) : NetworkLogger() {
    override fun onNetworkAvailable() {
        // The field is read again on every event, so a callback set or cleared later still counts,
        // and only one of the two actions ever runs.
        val action = presenter.networkReceiver
        if (action != null) action.invoke() else presenter.onNetworkAvailable()
    }
}
