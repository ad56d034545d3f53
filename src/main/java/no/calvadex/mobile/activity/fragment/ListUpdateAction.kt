/*
 * After the purchases list changes, refreshes the header views by whether the list is empty and
 * then the bottom views. When requestUpdate is set, it asks for another update with a 15000 ms
 * auto-refresh interval, and it calls onFinished last.
 */
package no.calvadex.mobile.activity.fragment

class ListUpdateAction(
    private val fragment: ListPurchasesFragment,
    private val list: List<*>,
    private val requestUpdate: Boolean,
    private val onFinished: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val isEmpty = list.isEmpty()
        fragment.updateHeaderViews(isEmpty)
        fragment.updateBottomViews()
        if (requestUpdate) {
            fragment.requestListUpdate(ListPurchasesFragment.UpdateListRequest(autoRefreshInterval = 15000L))
        }
        onFinished()
    }
}
