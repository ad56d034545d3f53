package no.calvadex.mobile.activity.fragment

/**
 * The expired-purchases list's row listener under the name its fragment uses: PurchaseSummaryListener's
 * variant 0 (the R8-merged row listener of both purchase lists).
 */
fun PurchaseClickListener(fragment: ListInvalidPurchasesFragment): PurchaseSummaryListener = PurchaseSummaryListener(fragment, 0)
