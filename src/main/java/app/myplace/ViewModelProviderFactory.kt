package app.myplace

import a4.RouteManager
import android.database.Cursor
import android.util.Log
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.a2_2
import androidx.lifecycle.b2_2
import androidx.lifecycle.c2_2
import androidx.lifecycle.y1_2
import c6.CreationHelper
import c6.ListUpdateAction
import c6.UpdateStatement
import c6.WorkDao
import com.google.firebase.encoders.EncodingException
import d9.ChunkConsumer
import d9.ChunkReader
import e7.DelayConfig
import app.ui.feedback.SymbolInfo
import ec.Callback
import app.runnables.ResponseData
import ib.CoreUtils
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection
import l0.SnapshotState
import lc.DateTimeFormatUtils
import m9.ObjectEncoder
import app.validation.GroupView
import p9.EncoderContext
import localdb.PlaceWithCount
import r.ArrayMap
import r4.CreationExtras
import r4.EmptyCreationExtras
import r4.MutableCreationExtras
import rb.CursorUtils
import tc.ClassifierDescriptor
import u2.ConstraintWidget
import u2.ConstraintWidgetContainer
import u3.Provider
import app.ticket.lambdas.ActionPanel
import app.ticket.lambdas.BaseTicket
import app.ticket.lambdas.CreationExtrasLambda
import app.ticket.lambdas.FailedTicket
import app.ticket.lambdas.Ticket
import v2.Measure
import v2.Measurer
import app.util2.AppUtilsKt
import app.util2.MutableState
import app.util2.ReadOnlyStateWrapper
import app.util2.StateHolder
import w9.ResponseStatus
import w9.TokenResult
import we.WeEmpty
import z4.DatabaseTransaction

/**
 * What each field holds depends on the constructor used. Every method casts the fields to the
 * types its matching constructor stored, so calling it on an instance built another way fails with
 * ClassCastException.
 */
class ViewModelProviderFactory : Provider, WorkDao, ChunkConsumer {
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /**
     * The arguments land in tertiary, primary, secondary, in that order. The four-argument form
     * stores them in primary, secondary, tertiary.
     */
    constructor(p1: Any?, p2: Any?, p3: Any?) {
        this.tertiary = p1
        this.primary = p2
        this.secondary = p3
    }

    constructor(p1: Any?, p2: Any?, p3: Any?, p4: Int) {
        this.primary = p1
        this.secondary = p2
        this.tertiary = p3
    }

    constructor(i: Int) {
        // For 10, 13 and 16 all three fields stay null. Otherwise primary holds the listener list
        // and secondary a state starting at null. tertiary is a read-only view of that same state,
        // which updateState relies on.
        if (i != 10 && i != 13 && i != 16) {
            this.primary = CopyOnWriteArrayList<Any>()
            val value = AppUtilsKt.wrapNullable(null)
            this.secondary = value
            this.tertiary = ReadOnlyStateWrapper(value)
        }
    }

    constructor(store: ViewModelStore, factory: a2_2, defaultCreationExtras: CreationExtras) {
        this.primary = store
        this.secondary = factory
        this.tertiary = defaultCreationExtras
    }

    constructor(database: DatabaseTransaction, i: Int) {
        // Only 9 pairs the helper with UpdateStatement. Every other value pairs it with
        // ListUpdateAction.
        if (i != 9) {
            this.primary = database
            this.secondary = CreationHelper(this, database, 12)
            this.tertiary = ListUpdateAction(this, database, 1)
            return
        }
        this.primary = database
        this.secondary = CreationHelper(this, database, 6)
        this.tertiary = UpdateStatement(this, database, 0)
    }

    constructor(store: ViewModelStore, factory: a2_2) : this(store, factory, EmptyCreationExtras.INSTANCE)

    constructor(classifierDescriptor: ClassifierDescriptor, arguments: List<*>, outer: ViewModelProviderFactory?) {
        this.primary = classifierDescriptor
        this.secondary = arguments
        this.tertiary = outer
    }

    constructor(viewModelStoreOwner: ViewModelStoreOwner) : this(
        viewModelStoreOwner.viewModelStore,
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelProviderFactory
        } else {
            // Owners without a default factory share one b2_2, created on first use, and get empty
            // extras.
            if (b2_2.a == null) {
                b2_2.a = b2_2()
            }
            b2_2.a!!
        },
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            EmptyCreationExtras.INSTANCE
        }
    )

    constructor(viewModelStoreOwner: ViewModelStoreOwner, provider: a2_2) : this(
        viewModelStoreOwner.viewModelStore,
        provider,
        if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            EmptyCreationExtras.INSTANCE
        }
    )

    constructor()

    @Throws(IOException::class)
    override fun readChunk(i: Int, chunkReader: ChunkReader) {
        try {
            // secondary[0] is the write offset into the primary buffer. It advances by i only if
            // read returns normally, so the next chunk lands right after this one. The reader is
            // closed either way.
            chunkReader.read(primary as ByteArray, (secondary as IntArray)[0], i)
            (secondary as IntArray)[0] += i
        } finally {
            chunkReader.close()
        }
    }

    fun fillPlaces(arrayMap: ArrayMap<String, ArrayList<PlaceWithCount>>) {
        val keySet = arrayMap.keys
        if (keySet.isEmpty()) return
        // SQLite's default limit on bound parameters is 999, so larger maps are split into chunks
        // and each chunk runs this method again.
        if (arrayMap.size > 999) {
            DateTimeFormatUtils.fetchInChunks(arrayMap) { chunk ->
                fillPlaces(chunk)
            }
            return
        }
        val builder = StringBuilder()
        builder.append(
            "SELECT `placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude` FROM `TblPlace` WHERE `placeId` IN ("
        )
        val keyCount = keySet.size
        // There is one placeholder per key, so 3 keys give "IN (?,?,?)".
        CursorUtils.appendPlaceholders(keyCount, builder)
        builder.append(")")
        val statement = RouteManager.acquire(keyCount, builder.toString())
        // Bind positions start at 1.
        var index = 1
        for (l in keySet) {
            statement.bindString(index, l)
            index++
        }
        val openHelperManager = primary as DatabaseTransaction
        val query: Cursor = CoreUtils.query(openHelperManager, statement, false)
        try {
            val itemIndex = CursorUtils.getColumnIndex(query, "placeId")
            // Without a placeId column no rows are added. Rows whose id is not a key are dropped
            // by the ?. call.
            if (itemIndex != -1) {
                while (query.moveToNext()) {
                    // Positions follow the SELECT list. Columns 4 to 8 may be NULL, and the rest
                    // are read as non-null.
                    arrayMap.get(query.getString(itemIndex))?.add(
                        PlaceWithCount(
                            query.getString(0),
                            query.getString(1),
                            query.getString(2),
                            query.getString(3),
                            if (query.isNull(4)) null else query.getString(4),
                            if (query.isNull(5)) null else query.getInt(5),
                            if (query.isNull(6)) null else query.getInt(6),
                            if (query.isNull(7)) null else query.getInt(7),
                            if (query.isNull(8)) null else query.getInt(8),
                            query.getInt(9),
                            query.getDouble(10),
                            query.getDouble(11)
                        )
                    )
                }
            }
        } finally {
            query.close()
        }
    }

    @Throws(IllegalStateException::class)
    fun buildConfig(): DelayConfig {
        // Every missing name is collected so one exception lists them all. With delta and flags
        // unset the message is "Missing required properties: delta flags".
        var str = if (this.primary as Long? == null) " delta" else ""
        if (this.secondary as Long? == null) {
            str = str + " maxAllowedDelay"
        }
        var str2: String = str
        if (this.tertiary as Set<*>? == null) {
            str2 = str + " flags"
        }
        if (str2.isEmpty()) {
            return DelayConfig(primary as Long?, secondary as Long?, tertiary as Set<*>?)
        }
        throw IllegalStateException("Missing required properties:".plus(str2))
    }

    @Throws(IllegalStateException::class)
    fun buildRecord(): SymbolInfo {
        // Same scheme: with only code unset the message ends " code".
        var str = if (this.primary as String? == null) " name" else ""
        if (this.secondary as String? == null) {
            str = str + " code"
        }
        var str2: String = str
        if (this.tertiary as Long? == null) {
            str2 = str + " address"
        }
        if (str2.isEmpty()) {
            return SymbolInfo(primary as String?, secondary as String?, tertiary as Long?)
        }
        throw IllegalStateException("Missing required properties:".plus(str2))
    }

    @Throws(IllegalStateException::class)
    fun buildToken(): TokenResult {
        // Only the expiration timestamp is required. primary and tertiary may be null.
        val str = if (this.secondary as Long? == null) " tokenExpirationTimestamp" else ""
        if (str.isEmpty()) {
            return TokenResult(primary as String?, secondary as Long?, tertiary as ResponseStatus?)
        }
        throw IllegalStateException("Missing required properties:".plus(str))
    }

    /**
     * This is a compare-and-set loop. If another writer changes the value between the read and
     * updateRaw, the callback runs again on the new value. A result equal to the current state
     * ends the loop without writing.
     */
    fun updateState(k: Callback) {
        val flow = this.secondary as MutableState
        do {
            val mutableState = flow as StateHolder
            val value: Any? = mutableState.value
            val state = value as ActionPanel?
            val callbackResult = k.invoke(state) as ActionPanel?
            if (state == callbackResult) {
                return
            }
            // The underlying state stores null as a marker object
            val expect: Any? = if (value == null) WeEmpty.NULL_MARKER else value
            val update: Any? = if (callbackResult == null) WeEmpty.NULL_MARKER else callbackResult
            // Listeners hear about a change only after the swap succeeds, and never for a null
            // result. The iterator walks a snapshot, so listeners added meanwhile are not called
            // this round.
            if (mutableState.updateRaw(expect, update)) {
                if (callbackResult != null) {
                    val iterator: Iterator<*> = (this.primary as CopyOnWriteArrayList<*>).iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as Callback).invoke(callbackResult)
                    }
                }
                return
            }
        } while (true)
    }

    @Throws(IOException::class)
    fun encodeObject(obj: Any?, outputStream: ByteArrayOutputStream) {
        val f = EncoderContext(
            outputStream,
            primary as Map<Class<*>, ObjectEncoder<Any>>,
            secondary as Map<*, *>,
            tertiary as ObjectEncoder<Any>
        )
        // A null object writes nothing. The lookup is by exact runtime class, so a subclass needs
        // its own entry or EncodingException is thrown.
        obj?.let {
            val encoder: ObjectEncoder<Any> = (primary as Map<Class<*>, ObjectEncoder<Any>>)[it.javaClass]
                ?: throw EncodingException("No encoder for ${it.javaClass}")
            encoder.encode(it, f)
        }
    }

    @Throws(IOException::class)
    fun fetchUrl(): ResponseData {
        var response2: String? = null
        var inputStream: InputStream? = null
        var httpURLConnection: HttpsURLConnection? = null
        try {
            // primary is the base URL and secondary the query parameters. tertiary holds the
            // request headers.
            val urlString = appendQuery(primary as String, secondary as Map<String, String?>)
            Log.isLoggable("FirebaseCrashlytics", 2)

            val httpsURLConnection = URL(urlString).openConnection() as HttpsURLConnection
            httpURLConnection = httpsURLConnection
            // Read and connect each give up after 10000 ms, which is 10 s.
            httpsURLConnection.readTimeout = 10000
            httpsURLConnection.connectTimeout = 10000
            httpsURLConnection.requestMethod = "GET"
            for ((key, value) in tertiary as Map<String, String>) {
                httpsURLConnection.addRequestProperty(key, value)
            }
            httpsURLConnection.connect()
            val responseCode = httpsURLConnection.responseCode
            // HttpURLConnection throws IOException from getInputStream for error statuses, so
            // those propagate instead of producing a ResponseData.
            inputStream = httpsURLConnection.inputStream

            if (inputStream != null) {
                // The body is decoded as UTF-8 in 8192-char blocks. It stays null when there is no
                // stream.
                val buffReader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buffer = CharArray(8192)
                val response = StringBuilder()
                while (true) {
                    val count = buffReader.read(buffer)
                    if (count == -1) {
                        break
                    }
                    response.append(buffer, 0, count)
                }
                response2 = response.toString()
            }
            return ResponseData(responseCode, response2)
        } finally {
            // Resources are closed and the connection released on every path
            inputStream?.close()
            httpURLConnection?.disconnect()
        }
    }

    fun <T : ViewModel> getViewModel(cls: Class<T>): T {
        val canonicalName = cls.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is the fixed prefix plus the canonical name, so each store keeps at most one
        // default instance per class. Local and anonymous classes have no canonical name.
        return getOrCreateViewModel(cls, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    fun <T : ViewModel> getOrCreateViewModel(cls: Class<T>, key: String): T {
        val t = (primary as ViewModelStore).a.get(key) as ViewModel?
        if (cls.isInstance(t)) {
            val factory = secondary as a2_2
            val onRequeryFactory = if (factory is c2_2) factory else null
            if (onRequeryFactory != null) {
                onRequeryFactory.c(t!!)
            }
            return t as T
        }

        val viewModelProviderCreationExtras = MutableCreationExtras(tertiary as CreationExtras)
        // The key goes into the extras so the factory can read it during creation.
        viewModelProviderCreationExtras.map.put(y1_2.b, key)

        // A factory compiled without the extras-taking b throws AbstractMethodError, so it falls
        // back to a(cls).
        val viewModel: T = try {
            (secondary as a2_2).b(cls, viewModelProviderCreationExtras)
        } catch (e: AbstractMethodError) {
            (secondary as a2_2).a(cls)
        }

        val previousViewModel = (primary as ViewModelStore).a.put(key, viewModel) as ViewModel?
        // Clear the previous view model if any
        previousViewModel?.d()
        return viewModel
    }

    fun queryDistinctTags(work_spec_id: String?): ArrayList<String?> {
        // A null id binds SQL NULL. "=" never matches NULL, so such a call returns an empty list.
        var statement = RouteManager.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (work_spec_id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, work_spec_id)
        }
        (primary as DatabaseTransaction).assertNotSuspendingTransaction()
        val query: Cursor = CoreUtils.query(primary as DatabaseTransaction, statement, false)

        try {
            // The list is sized to the row count. NULL tags stay null entries.
            val tagList: ArrayList<String?> = ArrayList(query.count)
            while (query.moveToNext()) {
                tagList.add(if (query.isNull(0)) null else query.getString(0))
            }
            return tagList
        } finally {
            query.close()
            statement.release()
        }
    }

    fun getElement(i: Int): Any? {
        // primary maps position i to an index into tertiary.
        val index = (primary as IntArray)[i]
        return (tertiary as Array<Any?>)[index]
    }

    fun hasCompleted(): Boolean {
        // The result is false only when the state's value is the very same object as tertiary and
        // the secondary chain is absent or itself not completed. Every link is checked
        // recursively.
        if ((primary as SnapshotState).value === tertiary) {
            val object2 = secondary as ViewModelProviderFactory?
            val x = object2 != null && object2.hasCompleted()
            if (!x) {
                return false
            }
        }
        return true
    }

    fun measureChild(i: Int, widgetRun: ConstraintWidget, index: Measurer): Boolean {
        // One Measure is reused for every child. It is filled from the widget's current behaviours
        // and size before each call.
        val measure = secondary as Measure
        measure.horizontalBehavior = widgetRun.dimensionBehaviors[0]
        measure.verticalBehavior = widgetRun.dimensionBehaviors[1]
        measure.horizontalDimension = widgetRun.getWidth()
        measure.verticalDimension = widgetRun.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = i

        val horizontalBehavior = measure.horizontalBehavior
        val verticalBehavior = measure.verticalBehavior
        val isHorizontalAspectRatio = horizontalBehavior == 3
        val isVerticalAspectRatio = verticalBehavior == 3

        // Apply aspect ratio
        val horizontalUseRatio = isHorizontalAspectRatio && widgetRun.dimensionRatio > 0.0f
        val verticalUseRatio = isVerticalAspectRatio && widgetRun.dimensionRatio > 0.0f

        // Apply match constraint optimizations
        val matchConstraintDefaults = widgetRun.matchConstraintDefaults
        // An axis with behaviour 3, a positive dimensionRatio and default 4 is measured as
        // behaviour 1.
        if (horizontalUseRatio && matchConstraintDefaults[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalUseRatio && matchConstraintDefaults[1] == 4) {
            measure.verticalBehavior = 1
        }

        // Build the measurement
        index.measure(widgetRun, measure)

        // Apply measured values
        widgetRun.setWidth(measure.measuredWidth)
        widgetRun.setHeight(measure.measuredHeight)
        widgetRun.hasBaseline = measure.measuredHasBaseline
        widgetRun.setBaselineDistance(measure.measuredBaseline)

        // Report whether another solver pass is needed
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    fun setChildBounds(constraintWidget: ConstraintWidgetContainer, i: Int, i2: Int, i5: Int) {
        // The minimum sizes are cleared while the size is set and then restored, with negative
        // values restored as 0.
        val savedMinWidth = constraintWidget.minimumWidth
        val savedMinHeight = constraintWidget.minimumHeight

        // Temporarily drop the minimum sizes
        constraintWidget.minimumWidth = 0
        constraintWidget.minimumHeight = 0
        constraintWidget.setWidth(i2)
        constraintWidget.setHeight(i5)
        if (savedMinWidth < 0) constraintWidget.minimumWidth = 0 else constraintWidget.minimumWidth = savedMinWidth
        if (savedMinHeight < 0) constraintWidget.minimumHeight = 0 else constraintWidget.minimumHeight = savedMinHeight

        // Run the layout pass on the root container
        (tertiary as ConstraintWidgetContainer).pass = i
        (tertiary as ConstraintWidgetContainer).layout()
    }

    fun collectWrapWidgets(constraintWidgetContainer: ConstraintWidgetContainer) {
        (primary as ArrayList<Any?>).clear()

        for (dimensionBehaviourArr in constraintWidgetContainer.children) {
            val widget = dimensionBehaviourArr as ConstraintWidget
            if (widget.dimensionBehaviors[0] == 3 || widget.dimensionBehaviors[1] == 3) {
                (primary as ArrayList<Any?>).add(widget)
            }
        }
        constraintWidgetContainer.dependencyGraph.needsRebuild = true
    }

    companion object {
        @JvmStatic
        fun mergeTypes(
            viewModelProvider: ViewModelProviderFactory,
            factoryExtras: ActionPanel?,
            type2: Ticket,
            type3: Ticket?
        ): ActionPanel {
            // A null factoryExtras slot falls back to BaseTicket.defaultGroup. The first slot
            // passes type2.first in two positions.
            val group1 = resolveValue(factoryExtras?.first ?: BaseTicket.defaultGroup, type2.first, type2.first, type3?.first)
            val group2 = resolveValue(factoryExtras?.second ?: BaseTicket.defaultGroup, type2.first, type2.second, type3?.second)
            val group3 = resolveValue(factoryExtras?.third ?: BaseTicket.defaultGroup, type2.first, type2.third, type3?.third)
            return ActionPanel(group1, group2, group3, type2, type3)
        }

        // Places each element at the position given by the matching entry of keys
        @JvmStatic
        fun scatterArray(array: Array<Any?>, keys: IntArray): Array<Any?> {
            // The output length is the largest key plus 1. Unnamed slots stay null, and with
            // duplicate keys the later element wins. For [a, b] with keys [2, 0] the result is [b,
            // null, a]. Empty keys give an empty output.
            val count = array.size
            val componentType = array.javaClass.componentType
            val printer = GridLayout.w
            var maxKey = -1
            for (key in keys) {
                maxKey = maxOf(maxKey, key)
            }
            val output = java.lang.reflect.Array.newInstance(componentType, maxKey + 1) as Array<Any?>
            for (index in 0 until count) {
                val key = keys[index]
                output[key] = array[index]
            }
            return output
        }

        @JvmStatic
        fun resolveValue(type1: GroupView, type2: GroupView, type3: GroupView, type4: GroupView?): GroupView {
            // Checks run in order. A null type4 yields type3, and type1 is kept only when it is a
            // CreationExtrasLambda and none of the later cases match.
            if (type4 == null) {
                return type3
            } else if (type1 !is CreationExtrasLambda) {
                return type4
            } else if (type2 is BaseTicket && type4 is BaseTicket) {
                return type4
            } else if (type4 is FailedTicket) {
                return type4
            }
            return type1
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(url: String, parameters: Map<String, String?>): String {
            // parameters must hold at least one entry, since next() on an empty map throws
            // NoSuchElementException. Values are URL-encoded as UTF-8 and keys are appended as
            // given. A null value gives "key=".
            val stringBuilder = StringBuilder()
            val entryIter = parameters.entries.iterator()
            val entry = entryIter.next()
            val value = entry.value ?: ""
            stringBuilder.append(entry.key).append("=").append(if (entry.value != null) URLEncoder.encode(value, "UTF-8") else "")

            while (entryIter.hasNext()) {
                val nextEntry = entryIter.next()
                val nextValue = nextEntry.value ?: ""
                stringBuilder.append("&").append(nextEntry.key).append("=").append(if (nextEntry.value != null) URLEncoder.encode(nextValue, "UTF-8") else "")
            }

            val query = stringBuilder.toString()
            var resultUrl = url
            // The joiner is "?" if the URL has none, nothing after a trailing "&", and "&"
            // otherwise. So "a" gives "a?k=v" and "a?x=1" gives "a?x=1&k=v".
            if (query.isNotEmpty()) {
                var appendStartChar = "?"
                if (resultUrl.contains("?")) {
                    appendStartChar = if (resultUrl.endsWith("&")) "" else "&"
                }
                resultUrl += appendStartChar + query
            }

            return resultUrl
        }
    }
}
