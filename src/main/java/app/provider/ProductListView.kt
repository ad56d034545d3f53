/*
 * Shows a card listing purchasable products as checkable rows and keeps the chosen one in the
 * shared NewPurchaseDetails. Callers drive it through updateProducts. That method rebuilds the
 * rows only when the product keys or their order change, picks a preselected product, refreshes
 * prices and decides visibility. Tapping a row checks it alone, writes its template into the
 * purchase details and calls onRedraw, which is also called after each rebuild. productViews links
 * each product to its row; the click path and setPrices both read it.
 */
package app.provider

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.cart.ProfileCounts
import app.common.AppEnvironment
import app.compose.ComposeUpdater
import app.dialog.DialogText
import app.dialog.LinkMessageDialogFragment
import app.pickup2.NewPurchaseDetails
import app.purchase.DistanceProfileProduct
import app.service.Logger2
import app.ticket2.TextAndMessage
import app.ui.binding.RealtimeViewBinding
import app.views.PreferenceUtils
import journey.query.JourneySearchState
import no.fylkestrafikk.tromsbillett.R

/**
 * Product picker listing the available products
 */
internal class ProductListView(
    context: Activity,
    private val newPurchaseDetails: NewPurchaseDetails,
    private val onRedraw: () -> Unit
) : LinearLayout(context) {

    /** The ticket machine modules' form: [onChange] is told of each redraw (with no arguments). */
    constructor(context: Activity, newPurchaseDetails: NewPurchaseDetails, onChange: (Any?, Any?) -> Unit) :
        this(context, newPurchaseDetails, { onChange(null, null) })

    /**
     * Wraps the inflated layout; its titleText is the container the rows are added to and its
     * appIconImage is the heading text view.
     */
    private val binding: RealtimeViewBinding
    private val clickListener: View.OnClickListener
        get() {
            return clickListenerLazy.value
        }
    /**
     * Built on first use, so one listener instance is shared by every row. A click on a view not
     * in productViews is ignored. The view is checked before the product is stored, so onRedraw
     * sees both.
     */
    private val clickListenerLazy = lazy {
        View.OnClickListener { view: View ->
            val entry = productViews.entries.firstOrNull { it.value == view } ?: return@OnClickListener
            setSelectedView(view)
            setSelectedProduct(entry.key)

            onRedraw.invoke()
        }
    }

    /**
     * Rows keyed by product, kept in insertion order because mutableMapOf is a LinkedHashMap, so
     * its key list can be compared against a new map's order.
     */
    private val productViews: MutableMap<DistanceProfileProduct, ViewGroup> = mutableMapOf()
    /**
     * Template id of the last chosen product: 0 until one is chosen, and kept when the selection
     * is cleared, so a rebuild can restore it first.
     */
    private var productId = 0

    /**
     * Inflates the card, fails fast with the resource name if any required child is missing, and
     * starts hidden until updateProducts decides visibility.
     */
    init {
        inflate(context, R.layout.product_list_card, this)

        val headlineText = findViewById<TextView>(R.id.headline_txt)
        val productCard = findViewById<CardView>(R.id.product_list_card)
        val productGroup = findViewById<LinearLayout>(R.id.product_list_grp)
        if (headlineText == null) {
            throw NullPointerException("Missing required view with ID: ${context.resources.getResourceName(R.id.headline_txt)}")
        }
        if (productCard == null) {
            throw NullPointerException("Missing required view with ID: ${context.resources.getResourceName(R.id.product_list_card)}")
        }
        if (productGroup == null) {
            throw NullPointerException("Missing required view with ID: ${context.resources.getResourceName(R.id.product_list_grp)}")
        }
        binding = RealtimeViewBinding(this as View, headlineText, productCard, productGroup)
        PreferenceUtils.applyCardStyle(productCard, 0)
        setOrientation(LinearLayout.VERTICAL)
        visibility = View.GONE
    }

    /**
     * Prices every row from the current profile counts, or from an empty ProfileCounts when none
     * are set; the selection argument is not read.
     */
    private fun setPrices(selection: JourneySearchState) {
        val profile = newPurchaseDetails.profiles ?: ProfileCounts()
        for (e in productViews) {
            val prod = e.key.productTemplate
            val price = NewPurchaseDetails.priceFor(profile, prod)
            val cardView = e.value as? ProductCardView ?: return
            cardView.setPriceText(price.formatPrice(context))
        }
    }

    /**
     * Sets the given product as the selected product
     * @param product Product to select
     */
    private fun setSelectedProduct(product: DistanceProfileProduct?) {
        val prod = product?.productTemplate
        newPurchaseDetails.productTemplate = prod
        // A null product leaves productId as it was, so only the template is cleared.
        productId = product?.productTemplate?.id ?: productId
        Logger2.log(TAG, "Selected PT ${newPurchaseDetails.productTemplate?.id}", true)
    }

    private fun setSelectedView(view: View) {
        for (v in productViews.values) {
            (v as? ProductCardView)?.setChecked(v == view)
        }
    }

    fun updateProducts(productMap: Map<DistanceProfileProduct, *>, enteredRoute: JourneySearchState) {
        // Without an entered selection, several products are treated as none, so the list is
        // emptied; a single product is still kept.
        val productMap: Map<DistanceProfileProduct, *> = if (enteredRoute.selection == null && productMap.size > 1)
            mapOf<DistanceProfileProduct, Any?>()
        else
            productMap
        // Keys are compared in order, so the same products in another order also trigger a
        // rebuild.
        if (productMap.keys.toList() != productViews.keys.toList()) {
            val start = System.currentTimeMillis()
            // First match wins: the remembered productId, then the purchase details' template,
            // then a product whose template id equals the selection's count, then the only product
            // if there is exactly one. E.g. with productId 7 absent and template id 5 present, the
            // product with id 5 is chosen.
            val product = sequenceOf(productMap.keys.firstOrNull {
                it.productTemplate.id == productId
            }, newPurchaseDetails.productTemplate?.let { t ->
                productMap.keys.firstOrNull { it.productTemplate.id == t.id }
            }, enteredRoute.selection?.let { route ->
                productMap.keys.firstOrNull { route.count == it.productTemplate.id }
            },
                if (productMap.size == 1) productMap.keys.first() else null).mapNotNull { it }.firstOrNull()
            // Several products with nothing preselected is only reported when the flow has no
            // product step; outside PROD a dialog also shows the ids.
            if (product == null && productMap.size > 1) {
                if (PRODUCT_SELECTION_STEP !in enteredRoute.action.flow().steps) {
                    val errorMsg =
                        "Fikk flere produkter når produktvelger ikke er konfigurert: ${productMap.keys.map { it.productTemplate.id }}"
                    Logger2.warn(TAG, errorMsg)
                    if (AppEnvironment.environment != AppEnvironment.PROD) {
                        LinkMessageDialogFragment.newInstance(
                            DialogText(TextAndMessage("Oops!", errorMsg), context.getString(R.string.close), null)
                        )
                            .showIn(ComposeUpdater.hostFor(this))
                    }
                }
            }
            val selectedProduct = product?.productTemplate
            (binding.titleText as ViewGroup).removeAllViews()
            // Drops the old mapping before rebuilding, so clicks can't match products from the
            // previous list.
            productViews.clear()
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val entries = productMap.entries.iterator()
            var profileGroup = 0
            while (entries.hasNext()) {
                val displayProduct = entries.next().key
                val productTemplate = displayProduct.productTemplate
                val cardView = ProductCardView(context)
                val profile = displayProduct.profile
                cardView.setTitleText(profile?.productName ?: productTemplate.name)
                val subtitle = StringBuilder().apply {
                    val productDescription = profile?.productDescription
                        ?: productTemplate.description
                    if (!productDescription.isBlank())
                        append(productDescription)
                    if (!displayProduct.active) {
                        if (isNotEmpty())
                            append(", ")
                        append(displayProduct.profileText.getText(1, true))
                    }
                }
                cardView.setSubText(subtitle)
                // The preselected row is checked and stored again, which also writes its template
                // to the purchase details.
                if (displayProduct.productTemplate == selectedProduct) {
                    cardView.setChecked(true)
                    setSelectedProduct(displayProduct)
                }

                cardView.setOnClickListener(clickListener)
                val parentView: ViewGroup = binding.titleText as ViewGroup
                val nextProfileGroup = displayProduct.correctProfile
                // profileGroup 0 means no previous row yet, and a change of sortGroup adds an
                // extra separator. E.g. groups 1, 1, 2 give A, sep, B, sep, sep, C, since a
                // separator was already added after B.
                if (profileGroup != 0 && profileGroup != nextProfileGroup.sortGroup)
                    parentView.addView(inflater.inflate(R.layout.listview_separator, this, false))
                parentView.addView(cardView)
                productViews[displayProduct] = cardView
                // Separator between entries, none after the last one
                if (entries.hasNext()) {
                    parentView.addView(inflater.inflate(R.layout.listview_separator, this, false))
                    profileGroup = nextProfileGroup.sortGroup
                }
            }
            (binding.appIconImage as TextView).setText(if (productViews.size == 1) R.string.ticket_cap else R.string.choose_product)

            // With no rows at all, no enabled card exists and the purchase details' template is
            // cleared.
            val selProduct = productViews.values.firstOrNull { it.isEnabled }

            if (selProduct == null)
                setSelectedProduct(null)

            onRedraw.invoke()
            val end = System.currentTimeMillis()
            Logger2.log(TAG, "All options redrawn in ${end - start} ms", true)
        } else {
            Logger2.log(TAG, "No changes, not redrawing", true)
        }
        // Prices are refreshed on every call, redrawn or not, but only when the flow has the
        // product step.
        if (newPurchaseDetails.action.flow().hasStep(PRODUCT_SELECTION_STEP))
            setPrices(enteredRoute)
        // Visible only with an entered selection, at least one row and the product step available.
        visibility = if (enteredRoute.selection != null && productViews.isNotEmpty() && newPurchaseDetails.isAvailableForStep(PRODUCT_SELECTION_STEP)) View.VISIBLE else View.GONE
    }

    /** The products of a route as the ticket machine modules list them (each product a key). */
    fun updateProducts(products: List<*>, enteredRoute: JourneySearchState) =
        updateProducts(products.filterIsInstance<DistanceProfileProduct>().associateWith { it.price }, enteredRoute)

    companion object {
        private val TAG = ProductListView::class.java.name

        private const val PRODUCT_SELECTION_STEP = 3
    }
}
