/*
 * Gathers static entry points that screens call through the companion: progress and message dialog
 * factories, finders keyed by fragment tag or type, price totals, and purchase lookups. The
 * lookups count and read ticket and pickup-code rows from the local database against a product
 * catalogue refreshed through the cache. Other members write to the database directly: the
 * suggestion flags, pickup status, product templates read back after caching, and the
 * closest-stops table written before a stop query. Instance state is only kind and the optional
 * model class, which decide the log tag and the bundle key.
 */
package app.payment2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.db.dao.appendPickupCodeFilters
import app.db.dao.appendTicketFilters
import app.db.dao.loadPurchases
import app.db.dao.toModels
import app.cache.CacheKey
import app.cache.StopUpdateType
import app.login.ApiHolder
import app.pickup2.ValidPeriodParser
import app.products.model.ActionQuery
import app.products.model.FilterState
import app.products.model.ProductLookup
import app.products.model.ProductOwnerDef
import app.products.model.ProductTemplateDef
import app.products.model.TicketWithProfiles
import app.products.model.Validity
import app.ticket.ZoneType
import app.ticket2.IntPairMap
import app.ticket4.RowMapper
import app.trip.JourneyCache
import consent.ConsentChoice
import org.json.JSONArray
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.ClosingDialog
import app.dialog.DialogText
import app.dialog.IndeterminateProgressDialog
import app.dialog.LinkMessageDialogFragment
import app.dialog.MessageDialog
import app.cache.UpdateMode
import app.remote.GetRequest
import app.ticket.query.PurchaseFilter
import app.ticket.query.PurchaseQuery
import no.calvadex.mobile.db.AppDatabase
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * Entry points that the ticket screens, loaders and requests call: dialog factories (a dialog is
 * shown with its class name as tag, so the find members look it up by that name) and the ticket
 * backend calls. Instances are shared singletons kept by holders (new TicketService(kind, 0));
 * kind 18 is the departures client of app.login.DepartureDefaults.
 */
class TicketService(private val kind: Int, @Suppress("unused") private val flags: Int) {

    /** Log tag of this client. */
    fun getTag(): String = if (kind == 18) "RealtimeClient" else TicketService::class.java.simpleName

    /** The model class whose companion this instance stands for (NewPurchaseDetails.CATEGORY_ID), or null. */
    private var model: Class<*>? = null

    /**
     * An instance built for a model class gets kind -1, and getBundleKey returns the model's class
     * name while model is set; without a model, kind 5 gives TicketService's full class name
     * followed by ".5".
     */
    constructor(model: Class<*>) : this(-1, 0) {
        this.model = model
    }

    /** The bundle key of that model: its class name. */
    fun getBundleKey(): String = model?.name ?: "${TicketService::class.java.name}.$kind"

    companion object {

        /**
         * The price of the selected travellers for the template: each profile's product of that
         * template, at its discounted price when it has one, times the profile's count. Profiles
         * without such a product or without a price add nothing.
         */
        @JvmStatic
        fun calculatePrice(profiles: app.cart.ProfileCounts, productTemplate: ProductTemplateDef): app.price.Price {
            // Summed in cents as an Int, starting from zero, so a selection with no priced
            // profiles gives a zero Price that is not discounted.
            var cents = 0
            var discounted = false
            for ((item, count) in profiles.profileToCount) {
                // continue skips profiles whose product for the template is missing or has no
                // price, so they neither add to the total nor set discounted.
                val price = item.findProduct(productTemplate)?.price ?: continue
                val discount = price.discountPriceCent
                // One discounted profile marks the whole total discounted, even when other
                // profiles pay full price.
                if (discount != null) discounted = true
                // Example: two profiles at 3000 cents discounted to 2500 plus one at 1500 without
                // a discount gives 2500*2 + 1500 = 6500 cents, discounted true.
                cents += (discount ?: price.priceCent) * count
            }
            return app.price.Price(cents, discounted)
        }

        /** The progress dialog shown in [fragmentManager], or null when none is shown. */
        @JvmStatic
        fun findProgressDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            fragmentManager.findFragmentByTag(IndeterminateProgressDialog::class.java.name) as? IndeterminateProgressDialog

        /** A progress dialog with [message] that the user cannot cancel. */
        @JvmStatic
        fun createProgressDialog(message: String): IndeterminateProgressDialog =
            IndeterminateProgressDialog().apply {
                // The message and a false cancelable flag go into the fragment's arguments bundle,
                // which the fragment manager keeps when it recreates the dialog.
                arguments = Bundle().apply {
                    putString("message", message)
                    putBoolean("cancelable", false)
                }
            }

        /**
         * This and the next three factories are aliases of createProgressDialog, so each returns a
         * fresh, non-cancelable dialog with the same arguments.
         */
        @JvmStatic
        fun newProgressDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun newInstance(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun spinnerDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        @JvmStatic
        fun createIndeterminateProgressDialog(message: String): IndeterminateProgressDialog = createProgressDialog(message)

        /**
         * These finders all delegate to findProgressDialog, so they find a progress dialog only
         * when it was added with IndeterminateProgressDialog's class name as tag.
         */
        @JvmStatic
        fun findIndeterminateProgressDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            findProgressDialog(fragmentManager)

        @JvmStatic
        fun findSpinnerDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            findProgressDialog(fragmentManager)

        /**
         * Despite its name, findDialog returns only a progress dialog; any other dialog on screen
         * gives null here.
         */
        @JvmStatic
        fun findDialog(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
            findProgressDialog(fragmentManager)

        /** A message dialog with the title, message and buttons of [text]. */
        @JvmStatic
        fun createMessageDialog(text: DialogText): MessageDialog =
            MessageDialog().apply { arguments = MessageDialog.createArguments(text) }

        /** A dialog asking to confirm: the positive button answers RESULT_OK, the negative one cancels. */
        @JvmStatic
        fun confirmDialog(text: DialogText): MessageDialog = createMessageDialog(text)

        /** A dialog that only tells [text] (a negative button only when [text] has one). */
        @JvmStatic
        fun infoDialog(text: DialogText): MessageDialog = createMessageDialog(text)

        /** The message dialog shown in [fragmentManager] (any MessageDialog kind), or null. */
        @JvmStatic
        fun findMessageDialog(fragmentManager: FragmentManager): MessageDialog? =
            fragmentManager.fragments.lastOrNull { it is MessageDialog } as? MessageDialog

        /** A dialog with a single button whose message may hold links. */
        @JvmStatic
        fun createLinkMessageDialog(text: DialogText): LinkMessageDialogFragment =
            LinkMessageDialogFragment().apply { arguments = MessageDialog.createArguments(text) }

        /** The dialog that sends the user to the date settings, when shown. */
        @JvmStatic
        fun findClosingDialog(fragmentManager: FragmentManager): ClosingDialog? =
            fragmentManager.findFragmentByTag(ClosingDialog::class.java.name) as? ClosingDialog

        /** The dialog fragment on top of [fragmentManager], or null when none is shown. */
        @JvmStatic
        fun findShownDialog(fragmentManager: FragmentManager): DialogFragment? =
            fragmentManager.fragments.lastOrNull { it is DialogFragment && it.isAdded } as? DialogFragment

        /**
         * The purchases matching [query] in the local database: tickets in the validity groups of
         * query.excludedStops (the groups are OR-ed, as TicketQuery.toSql does; none = all) with the
         * given ticket ids (purchaseIds) and row ids (purchaseIdFilter), and pickup codes in the
         * status groups of query.excludedZones, as query.customerFilter selects (null = both).
         * Cancelled tickets count only with includeCancelled.
         *
         * The matching rows are read by TicketStore.loadTickets into TicketWrapper / TicketWrapper2
         * models against the product catalogue ([fetchTickets], as [mode] asks: the stored copy or the
         * backend's). Not yet here: bringing the local tickets up to date from the backend first.
         */
        @JvmStatic
        fun loadPurchases(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId?, query: PurchaseQuery, mode: UpdateMode): List<Any> {
            // Counting first lets a query with no stored matches return an empty list without
            // loading the catalogue through the cache.
            val found = countPurchases(query)
            if (found == 0) return emptyList()
            val catalogue = fetchTickets(dataStoreManager, context, traceId, query, mode)
            // The rows are read with the same query that was counted and turned into models
            // against the catalogue loaded just before.
            return AppDatabase.getInstance().getTicketStore().loadPurchases(query).toModels(catalogue)
        }

        /** The purchases matching [query] ([loadPurchases]): the Tickets search that FavoriteActions.fetchTickets runs. */
        @JvmStatic
        fun search(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId?, query: PurchaseQuery, mode: UpdateMode): List<Any> =
            loadPurchases(dataStoreManager, context, traceId, query, mode)

        /**
         * The purchases matching [query] as LiveData (the Tickets list): built with the first
         * search's list, and searched again whenever the ticket or pickup-code tables change.
         */
        @JvmStatic
        fun retrySearch(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId?, query: PurchaseQuery, mode: UpdateMode): LiveData<List<Any>> {
            // The first list is loaded synchronously on the caller's thread, with the caller's
            // mode.
            val first = loadPurchases(dataStoreManager, context, traceId, query, mode)
            // A write to any of these tables reruns the search, so the list refreshes when a
            // ticket, its data, its profiles or a pickup code changes.
            val tables = arrayOf("tickets", "tickets_data", "ticket_profiles", "pickup_codes")
            // The false argument makes Room run the compute callback outside a transaction.
            // Reloads after a change use ACCEPT_EXPIRED_IGNORE_LANGUAGE rather than the caller's
            // mode.
            val changes = AppDatabase.getInstance().invalidationTracker.createLiveData(tables, false) {
                loadPurchases(dataStoreManager, context, traceId, query, UpdateMode.ACCEPT_EXPIRED_IGNORE_LANGUAGE)
            }
            // Built with its first value: setValue may not run on this background thread.
            return MediatorLiveData<List<Any>>(first).apply {
                // Each recomputed list replaces the current value. MediatorLiveData observes its
                // sources only while it has active observers, so no reload runs while the list is
                // not observed.
                addSource(changes) { value = it }
            }
        }

        /**
         * The catalogue tickets are read against: the sale actions (v2/actions through the cache into
         * the actions table, FavoriteActions.refreshProducts) and the product templates with their
         * profile texts ([lookupProducts]).
         */
        @JvmStatic
        fun fetchTickets(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId?, query: PurchaseQuery, mode: UpdateMode): TicketWithProfiles =
            TicketWithProfiles(FavoriteActions.refreshProducts(dataStoreManager, context, traceId, ActionQuery(), mode),
                lookupProducts(dataStoreManager, context, traceId, FilterState(), mode))

        /**
         * The Tickets tab's delete (action mode, swipe): the purchases are no longer offered as
         * quick-purchase suggestions (exclude_suggestion set on their stored rows); [callback] gets Unit.
         */
        @JvmStatic
        fun hidePurchases(dataStoreManager: AppStatusHolder, traceId: TraceId, purchases: List<*>, callback: app.loading.BackupInfo) =
            coroutine.launchWithStore(dataStoreManager, traceId, callback) { _, _ -> setExcludeSuggestion(purchases, true) }

        /** Undo of [hidePurchases]: the purchases are offered as suggestions again. */
        @JvmStatic
        fun unhidePurchases(dataStoreManager: AppStatusHolder, traceId: TraceId, purchases: List<*>, callback: app.loading.BackupInfo) =
            coroutine.launchWithStore(dataStoreManager, traceId, callback) { _, _ -> setExcludeSuggestion(purchases, false) }

        /**
         * Each purchase is written by its primary key in its own statement, with no surrounding
         * transaction, so a failure partway leaves the earlier rows changed.
         */
        private fun setExcludeSuggestion(purchases: List<*>, exclude: Boolean): Unit {
            val db = AppDatabase.getWritableDatabase()
            // The flag is stored as the integer 1 or 0.
            val flag = if (exclude) 1 else 0
            for (purchase in purchases) {
                // Tickets and pickup codes live in separate tables, so the wrapper type picks the
                // table; items of any other type are skipped without error.
                when (purchase) {
                    is app.model.TicketWrapper -> db.execSQL("UPDATE tickets SET exclude_suggestion = ? WHERE _id = ?", arrayOf<Any>(flag, purchase.raw.primaryKey))
                    is app.model.TicketWrapper2 -> db.execSQL("UPDATE pickup_codes SET exclude_suggestion = ? WHERE _id = ?", arrayOf<Any>(flag, purchase.raw.primaryKey))
                }
            }
        }

        /** Marks the stored pickup code [pickupCodeRef] cancelled (after the backend cancelled it). */
        @JvmStatic
        fun onPickupCodeCancelled(context: Context, pickupCodeRef: String, dataStoreManager: AppStatusHolder, traceId: TraceId?) {
            // Only the local row changes. The status is stored by enum name, the same names
            // StatusColor's SQL conditions test.
            AppDatabase.getInstance().pickupCodeDao().updateStatus(app.pickup.PickupStatus.CANCELLED.name, pickupCodeRef)
            app.service.Logger2.log("TicketService", "Pickup code $pickupCodeRef cancelled", traceId = traceId)
        }

        /**
         * The product templates (those with the ids in [state].ids, purchasable ones only when
         * [state].available is set) with the profile texts of v2/profiles. v2/products goes through the
         * cache first: a fresh answer is written into product_owners / product_templates / products
         * by ProductImporter, and the templates are read back from those tables.
         */
        @JvmStatic
        fun lookupProducts(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId?, state: FilterState, mode: UpdateMode): ProductLookup {
            // The result of this call is not used. Its effect on the product tables is what
            // matters, so it must run before the queries below.
            ApiHolder.apiClient.loadCached(dataStoreManager, context, traceId, CacheKey(StopUpdateType.PRODUCTS, mode, 0))
            // Profiles come back as a JourneyCache and are passed into the result as they are.
            val profiles = ApiHolder.apiClient.loadCached(dataStoreManager, context, traceId, CacheKey(StopUpdateType.PROFILES, mode, 0)) as JourneyCache
            val db = AppDatabase.getWritableDatabase()
            val owners = HashMap<Int, ProductOwnerDef>()
            // Owners are indexed by ownerId so that each template row finds its owner without a
            // join; a later row with the same id replaces the earlier one.
            db.query("SELECT * FROM product_owners").use { c -> while (c.moveToNext()) ProductOwnerDef(c).let { owners[it.ownerId] = it } }
            val args = ArrayList<Any?>()
            // WHERE 1 lets each optional filter start with AND.
            val sql = StringBuilder("SELECT * FROM product_templates WHERE 1")
            state.ids?.let { ids ->
                sql.append(ids.joinToString(",", " AND pt_id IN (", ")") { "?" })
                args.addAll(ids)
            }
            // available null or false leaves purchasability unfiltered; only true restricts to
            // purchase = 1.
            if (state.available == true) sql.append(" AND purchase = 1")
            val templates = ArrayList<ProductTemplateDef>()
            db.query(sql.toString(), args.toArray()).use { c ->
                while (c.moveToNext()) {
                    // getColumnIndexOrThrow throws when a column is absent, so a missing column
                    // fails the whole lookup instead of yielding a default.
                    fun int(name: String) = c.getInt(c.getColumnIndexOrThrow(name))
                    fun text(name: String) = c.getString(c.getColumnIndexOrThrow(name))
                    val id = int("pt_id")
                    val zoneMap = HashMap<Int, Validity>()
                    // Products are queried once per template row by pt_id. Each mapped row's first
                    // value is the map key and its second its Validity, so a repeated key keeps
                    // the last row.
                    db.query("SELECT * FROM products WHERE pt_id = ?", arrayOf<Any?>(id)).use { p ->
                        while (p.moveToNext()) (RowMapper.productRowMapper(p) as ConsentChoice).let { zoneMap[it.first as Int] = it.second as Validity }
                    }
                    // The column holds a JSON array of objects with z and m:
                    // [{"z":1,"m":60},{"z":2,"m":90}] maps 1 to 60 and 2 to 90. A malformed value
                    // throws JSONException out of the lookup.
                    val minutes = JSONArray(text("valid_minutes_per_zone"))
                    val minutesPerZone = HashMap<Int, Int>()
                    for (i in 0 until minutes.length()) minutes.getJSONObject(i).let { minutesPerZone[it.getInt("z")] = it.getInt("m") }
                    // An owner id missing from product_owners gets a placeholder owner with empty
                    // texts rather than failing.
                    val ownerId = int("product_owner_id")
                    // Columns by meaning: purchase = purchasable; prePurchase (allow_pickup_code) = may be
                    // bought ahead (isPendingAllowed reads isCancellable); max_days_start_date = days
                    // ahead; maxMinutesPurchaseBeforeExpire (min_allow_repurchase) = confirm validity.
                    templates.add(ProductTemplateDef(id, text("name"), text("product_desc"),
                        owners[ownerId] ?: ProductOwnerDef(ownerId, "", "", ""), ZoneType.fromName(text("zone_type")),
                        false, int("min_count_discount") > 0, false, true, int("purchase") != 0, int("cancel_ticket") != 0,
                        int("quick_purchase") != 0, int("allow_pickup_code") != 0, false,
                        int("nr_zones_valid_all"), int("max_days_start_date"), int("max_total_passanger"),
                        text("valid_ticket_desc"), text("all_zones_text"), text("confirm_text"), int("min_allow_repurchase"),
                        ValidPeriodParser.parse(text("valid_periods_for_purchase")), IntPairMap(minutesPerZone), zoneMap)
                        .apply { additionalAllowed = int("allow_additional_ticket") != 0 })
                }
            }
            // The filter state goes back with the templates, so callers can tell which filter
            // produced them.
            return ProductLookup(state, templates, profiles)
        }

        /**
         * Whether [ticket] can be bought again (the ticket card's repeat-purchase row): its product
         * template is still purchasable in the owner's current products ([lookupProducts]).
         */
        @JvmStatic
        fun canRepurchase(context: Context, dataStoreManager: AppStatusHolder, ticket: app.model.TicketWrapper, traceId: TraceId?): Boolean =
            isPurchasable(context, dataStoreManager, ticket.productTemplate.id, traceId)

        /** Whether [pickupCode]'s product can be bought again (its card's repeat-purchase row), as [canRepurchase]. */
        @JvmStatic
        fun isPurchasable(context: Context, dataStoreManager: AppStatusHolder, pickupCode: app.model.TicketWrapper2, traceId: TraceId?): Boolean =
            isPurchasable(context, dataStoreManager, pickupCode.product.id, traceId)

        private fun isPurchasable(context: Context, dataStoreManager: AppStatusHolder, templateId: Int, traceId: TraceId?): Boolean {
            // Restricting to this one id and to purchasable templates reduces the answer to
            // whether any row survives.
            val state = FilterState().apply { ids = listOf(templateId); available = true }
            // Each check runs the full lookup on the caller's thread: both cache loads, the owner
            // query and the product queries.
            return lookupProducts(dataStoreManager, context, traceId, state, UpdateMode.ACCEPT_EXPIRED_IGNORE_LANGUAGE).templates.isNotEmpty()
        }

        /**
         * The stored pickup codes with reference [pickupCodeRef] (one, or none when unknown) as live data for
         * the pickup-code screen (PickupCodeListCoroutine; read here, on the request's thread).
         */
        @JvmStatic
        fun loadPickupCodes(context: Context, pickupCodeRef: String, dataStoreManager: AppStatusHolder, traceId: TraceId): androidx.lifecycle.LiveData<List<Any>> =
            androidx.lifecycle.MutableLiveData(
                no.calvadex.mobile.viewmodel.ViewPickupCodeViewModel.LoadStoredPickupCode(pickupCodeRef, dataStoreManager, traceId).invoke(context, null))

        /** How many stored tickets and pickup codes match [query] (see [loadPurchases]). */
        @JvmStatic
        fun countPurchases(query: PurchaseQuery): Int {
            val db = AppDatabase.getWritableDatabase()
            var count = 0
            // PICKUP_CODES skips the tickets count, TICKETS skips the pickup-codes count, and any
            // other value, null included, counts both. For example, 3 matching tickets and 2
            // matching codes give 5.
            if (query.customerFilter != PurchaseFilter.PICKUP_CODES) {
                val args = ArrayList<Any>()
                // The filters are appended after WHERE 1, with their bind values collected in args
                // in the same order.
                val sql = StringBuilder("SELECT COUNT(*) FROM tickets WHERE 1").appendTicketFilters(query, args)
                // A cursor with no row counts as 0.
                count += db.query(sql.toString(), args.toTypedArray()).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            }
            if (query.customerFilter != PurchaseFilter.TICKETS) {
                val args = ArrayList<Any>()
                val sql = StringBuilder("SELECT COUNT(*) FROM pickup_codes WHERE 1").appendPickupCodeFilters(query, args)
                // Pickup codes are added to the same total, so the result can exceed either
                // table's own count.
                count += db.query(sql.toString(), args.toTypedArray()).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            }
            return count
        }

        /**
         * Asks the server for the app status again (GET status), so an instance the server has
         * blocked learns its current state before the next request goes out.
         */
        @JvmStatic
        fun refresh(context: Context, dataStoreManager: AppStatusHolder, traceId: TraceId?) {
            // The completion callback does nothing, so refresh hands no result back to its caller.
            TraceIdFactory.execute(
                GetRequest(dataStoreManager, context, "status", ArrayList<Any>(), null, traceId, null, 80),
                { }
            )
        }

        /**
         * The registered phone number and consents (consent.DataAndConsents from v2/profile) for a
         * screen's add-phone-number card, handed to [callback] (loadPhoneNumber).
         */
        @JvmStatic
        fun loadRegistration(dataStoreManager: AppStatusHolder, traceId: TraceId, callback: app.loading.BackupInfo) {
            // Delegates entirely to loadPhoneNumber, which gets the same callback.
            loadPhoneNumber(dataStoreManager, traceId, callback)
        }

        /**
         * The offered methods of payment (GET v2/paymentMethods) and this instance's saved references
         * (GET v2/paymentReference), both through the cache in [mode]; a reference whose method is
         * not offered (or not known to the app) is left out.
         */
        @JvmStatic
        fun loadPaymentRefs(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, mode: UpdateMode): app.ticket2.PaymentSnapshot {
            val api = ApiHolder.apiClient
            // Methods are loaded first because the parse context built from them decides which
            // references are kept.
            val methods = api.loadCached(dataStoreManager, context, traceId, CacheKey(StopUpdateType.PAYMENT_METHODS, mode, 0)) as methods.PaymentMethodList
            val refs = api.loadCached(dataStoreManager, context, traceId, CacheKey(StopUpdateType.PAYMENT_REFS, mode, 0)) as methods.PaymentRefList
            val parseContext = app.payment.ParseContext(methods)
            // mapNotNull drops every reference that fromJson returns null for, so the snapshot
            // holds the offered methods with only the references that parsed.
            return app.ticket2.PaymentSnapshot(methods.methods, refs.items.mapNotNull { app.ticket2.ReplacementPaymentRef.fromJson(parseContext, it) })
        }

        /**
         * The zone the device is in (LocationFragment, zone mode): the zone of the nearest stored
         * stop of the filter's owner (and sub-modes) to the filter's location.
         */
        @JvmStatic
        fun loadDepartures(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, filter: app.remote.TransportFilter): app.transit.AutoDetectedZone =
            app.transit.AutoDetectedZone(filter.location, nearestStop(dataStoreManager, context, traceId, filter)?.getPlace())

        /** The stop nearest the device, with its zone (LocationFragment, stop mode). */
        @JvmStatic
        fun loadTrip(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, filter: app.remote.TransportFilter): app.transit.StopSelection {
            val stop = nearestStop(dataStoreManager, context, traceId, filter)
            // With no nearest stop, both the stop and its place are null, but the filter's
            // location is still returned.
            return app.transit.StopSelection(filter.location, stop, stop?.getPlace())
        }

        /** [loadTrip] for a filter with transport sub-modes: only stops served by them count. */
        @JvmStatic
        fun fetchFiltered(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, filter: app.remote.TransportFilter): app.transit.StopSelection =
            loadTrip(dataStoreManager, context, traceId, filter)

        /**
         * Asks the journey planner for the stop places nearest the location, records them as the
         * closest stops of this fix (nearest first; instance.DepartureCache reads them back) and
         * gives the nearest one stored for the filter's owner and sub-modes, or null.
         */
        private fun nearestStop(dataStoreManager: AppStatusHolder, context: Context, traceId: TraceId, filter: app.remote.TransportFilter): app.transit.StopItem? {
            // The network call completes before the transaction opens, so the database is not held
            // while the answer is awaited.
            val nearby = FavoriteActions.fetchNearbyStops(dataStoreManager, context, traceId, filter).stops
            val fix = filter.location.timeOfFixMs
            val db = AppDatabase.getWritableDatabase()
            // Clearing and refilling closest_stops in one transaction means a failure rolls the
            // delete back, and readers see either the old list or the complete new one.
            db.beginTransaction()
            try {
                db.delete("closest_stops", null, null)
                // order_index keeps the planner's order, so index 0 is the nearest stop; every row
                // carries the same fix time.
                nearby.forEachIndexed { index, stop ->
                    val values = android.content.ContentValues()
                    values.put("stop_id", (stop as app.model.StopInfo).stopId)
                    values.put("order_index", index)
                    values.put("time_of_fix", fix)
                    db.insert("closest_stops", android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE, values)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            // The stop query is limited to the ids just fetched and to the filter's sub-modes,
            // ungrouped, and tied to this fix.
            val query = app.ticket.query.StopQuery(filter.stopId)
            query.stopIds = nearby.map { (it as app.model.StopInfo).stopId }
            @Suppress("UNCHECKED_CAST")
            query.transportSubModes = filter.subModes as List<String>
            query.grouped = false
            query.timeOfFix = fix
            // No nearby stops returns null before any stop query, even though closest_stops has
            // already been emptied.
            if (query.stopIds.isEmpty()) return null
            // The first stop returned by queryStops is taken as the nearest.
            return FavoriteActions.queryStops(dataStoreManager, context, traceId, query).firstOrNull() as app.transit.StopItem?
        }
    }
}
