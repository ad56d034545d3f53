/*
 * Bundles many unrelated deferred computations behind one zero-argument callback: the integer mode
 * picks a branch, that branch casts the single payload to the type it needs, and what it builds or
 * does becomes the result. Mode and payload are fixed fields, so each instance stays bound to one
 * branch. A mismatched mode and payload fails with a cast error on the first invoke. Some branches
 * touch shared state, such as the lock-guarded set of active data-store files, and the builtins
 * branch can succeed only once.
 */
package app.layout

import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.e2_2
import androidx.lifecycle.l_2
import androidx.lifecycle.o1_2
import androidx.lifecycle.r1_2
import buffering.Sinks
import builtins.BuiltinsHolder
import checks.Checks
import datastore.FileDataStore
import descriptors.Module
import descriptors.ScopeProvider
import entries.SourceEntry
import events.EventSource
import geometry.Color2
import holder.RefHolder
import impl.PackageView
import input.InputConnectionOwner
import input.InputMethodAccess
import iterators.ArrayIterators
import java.io.File
import jobs.CancellableJob
import jobs.Completable
import kotlin.jvm.internal.Lambda
import models.ModelProvider
import names.BuiltinNames
import paint.ShaderSource
import paragraph.Paragraph
import platform.PendingState
import popup.PopupLayout
import reflection.DescriptorOwner
import reflection.Property0
import reflection.Property0Accessor
import reflection.Property1
import reflection.Property1Accessor
import reflection.Property2
import reflection.Property2Accessor
import reflection.ReflectUtil
import reflection.TypeImpl
import reflection.TypeParameterImpl
import resolve.ResolveRequest
import room.Database
import scopes.Scope
import segment.WordSegmenter
import sink.DataSink
import slots.Slot
import sqlite.LazyOpenHelper
import sqlite.OpenHelper
import statement.SharedStatement
import textlayout.LayoutHelper
import textlayout.TextLayout
import upload.CountingSink
import upload.RequestContent

/** Runs the computation selected by [mode] on [payload] and returns its result. */
class LazyFactory(@JvmField val payload: Any?, @JvmField val mode: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            // Runs the stored function with the layout node's shared scope as its only argument.
            0 -> { (payload as (Any?) -> Unit).invoke(LayoutNode.SHARED_SCOPE) }

            // Clears the pending value held by the state and touches nothing else.
            1 -> {
                (payload as PendingState).pending = null
            }

            2 -> {
                val paragraph = payload as Paragraph
                // The segmenter pairs the locale of the paragraph's text paint with the text
                // already laid out.
                val textLocale = paragraph.intrinsics.textPaint.getTextLocale()
                WordSegmenter(textLocale, paragraph.textLayout.layout.getText())
            }

            3 -> {
                LayoutHelper((payload as TextLayout).layout)
            }

            // Looks up the input-method system service through the view's context and casts it to
            // the manager type.
            4 -> {
                (payload as InputMethodAccess).view.getContext().getSystemService("input_method") as InputMethodManager
            }

            5 -> {
                // The false argument is the platform's full-editor flag, so this builds a plain
                // non-editor connection for the view.
                android.view.inputmethod.BaseInputConnection((payload as InputConnectionOwner).view, false)
            }

            6 -> {
                val source = payload as ShaderSource
                // A shader is built only when the stored size is specified and not empty; an
                // unspecified size yields null, so callers must handle a missing shader.
                val shader = if (Color2.UNSPECIFIED != (source.sizeState.getValue() as Color2).packed && !Color2.isEmpty((source.sizeState.getValue() as Color2).packed)) {
                    source.brush.createShader((source.sizeState.getValue() as Color2).packed)
                } else null
                shader
            }

            7 -> {
                val layout = payload as PopupLayout
                // True only when the popup has both an anchor and a content size; if either is
                // null the result is false.
                if (PopupLayout.anchorOf(layout) != null && layout.getPopupContentSize_bOM6tXw() != null) {
                    true
                } else false
            }

            8 -> {
                // The producer is called once, so the path that is checked and the file that is
                // returned always agree.
                val file = (payload as FileDataStore).produceFile.invoke() as File
                val absolutePath = file.getAbsolutePath()
                // The shared set holds the absolute path of every live store; checking and adding
                // under one lock stops two stores from both passing the check at once.
                synchronized(FileDataStore.activeFilesLock) {
                    val files: MutableSet<String> = FileDataStore.activeFiles
                    if (!files.contains(absolutePath)) {
                        files.add(absolutePath)
                    } else {
                        // A second store on the same path fails here, at creation.
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: " +
                                    "$file. You should either maintain your DataStore as " +
                                    "a singleton or confirm that there is no two DataStore's " +
                                    "active on the same file (by confirming that the scope is " +
                                    "cancelled)."
                        )
                    }
                }
                // Returns the produced file straight from invoke instead of through the when's
                // value.
                return file
            }

            9 -> {
                Checks.unreachable(payload)
                throw NullPointerException()
            }

            10 -> {
                (payload as l_2).m = null
            }

            11 -> {
                val owner = payload as e2_2
                val factory = o1_2()
                // Fetches the saved-state holder from a provider built on the owner and a fresh
                // factory, keyed by the fixed string.
                ModelProvider(owner, factory).get(r1_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM")
            }

            // Cancels the job with no cause and yields Unit.
            12 -> {
                ((payload as Completable) as CancellableJob).cancel(null)
                Unit
            }

            13 -> {
                (payload as EventSource).events.offer(Unit)
                Unit
            }

            14 -> {
                val statement = payload as SharedStatement
                // Builds the query text from the statement, then compiles it on the statement's
                // database; the compiled statement is the result.
                val query = statement.createQuery()
                (statement.database as Database).compileStatement(query)

            }

            15 -> {
                val lazyHelper = payload as LazyOpenHelper
                // The no-backup directory is used only when a name is present and the flag asks
                // for it; otherwise the name is passed unchanged, null included.
                if (lazyHelper.name == null || !lazyHelper.useNoBackupDirectory) {
                    OpenHelper(
                        lazyHelper.context,
                        lazyHelper.name,
                        RefHolder(null, 4),
                        lazyHelper.callback,
                        lazyHelper.allowDataLoss,
                    )
                } else {
                    OpenHelper(
                        lazyHelper.context,
                        File(lazyHelper.context.getNoBackupFilesDir(), lazyHelper.name).getAbsolutePath(),
                        RefHolder(null, 4),
                        lazyHelper.callback,
                        lazyHelper.allowDataLoss,
                    )
                }.apply {
                    // Write-ahead logging is set after construction, whichever path was chosen.
                    this.setWriteAheadLoggingEnabled(lazyHelper.writeAheadLoggingEnabled)
                }
            }

            16 -> {
                // Allocates an all-null slot array of the same length as the entries, so slot i
                // lines up with entry i; three entries give three nulls.
                arrayOfNulls<Slot>((payload as Array<SourceEntry>).size)
            }

            17 -> {
                val output = DataSink()
                // Measures the encoded size of the request by writing it through a counting sink,
                // with the bytes themselves collected in a data sink.
                val counter = CountingSink(output)
                val buffered = Sinks.buffer(counter)
                val content = payload as RequestContent
                content.writeTo(buffered)
                // The flush must come before reading the count, because bytes still held in the
                // buffer have not reached the counter.
                buffered.flush()
                val written = counter.bytesWritten
                val iterator = content.attachments.values.iterator()
                if (iterator.hasNext()) {
                    Checks.unreachable(iterator.next())
                    throw NullPointerException()
                }
                written
            }

            18 -> {
                // Mode is 18 here, so the inner check always takes the array iterator.
                when (mode) {
                    18 -> ArrayIterators.iterate(payload as Array<*>)
                    else -> (payload as Iterable<*>).iterator()
                }
            }

            19 -> {
                // Mode is 19 here, so the inner check always falls to the iterable branch.
                when (mode) {
                    18 -> ArrayIterators.iterate(payload as Array<*>)
                    else -> (payload as Iterable<*>).iterator()
                }
            }

            20 -> {
                // Resolves the owner's descriptor through the reflection helper and returns that
                // result.
                ReflectUtil.resolve((payload as DescriptorOwner).descriptor())
            }

            // Modes 21 to 23 each wrap the matching property type in its accessor, and every
            // invoke makes a fresh accessor.
            21 -> {
                val property = payload as Property0
                Property0Accessor(property)
            }

            22 -> {
                val property = payload as Property1
                Property1Accessor(property)
            }

            23 -> {
                val property = payload as Property2
                Property2Accessor(property)
            }

            24 -> {
                val typeParameter = payload as TypeParameterImpl
                // Maps each upper bound of the parameter's descriptor to a type in list order, so
                // a parameter with two bounds yields a list of two.
                typeParameter.descriptor.getUpperBounds().map {
                    TypeImpl(it, null)
                }
            }

            25 -> {
                // One term per entry is added up, so the hash does not depend on the map's
                // iteration order; Int overflow simply wraps.
                var r = 0
                for ((key, value) in payload as Map<String, Any>) {
                    // Infix xor binds looser than *, so each term is (keyHash * 127) xor
                    // valueHash, and arrays hash by content; for example key "a" (hash 97) with
                    // value true (hash 1231) gives 12319 xor 1231 = 13520.
                    r += key.hashCode() * 127 xor when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                }
                r
            }

            26 -> {
                when (mode) {
                    // Mode 26 yields the member scope of the module's builtins package view.
                    26 -> ((payload as Module).packageView(BuiltinNames.BUILTINS_PACKAGE) as PackageView).memberScope
                    else -> (payload as ScopeProvider).let { provider ->
                        provider.scopeFactory.invoke(provider.argument) as Scope
                    }
                }
            }

            // The initializer is cleared once its result is computed, so a second invoke, or an
            // instance that was never initialized, throws the assertion error.
            27 -> {
                (payload as BuiltinsHolder).let {
                    (it.initializer ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")).invoke().also { _ ->
                        it.initializer = null
                    }
                }
            }

            28 -> {
                when (mode) {
                    // Mode is 28 here, so the inner check always takes the provider branch and
                    // builds the scope from the provider's factory and argument.
                    26 -> ((payload as Module).packageView(BuiltinNames.BUILTINS_PACKAGE) as PackageView).memberScope
                    else -> (payload as ScopeProvider).let { provider ->
                        provider.scopeFactory.invoke(provider.argument) as Scope
                    }
                }
            }

            else -> {
                (payload as ResolveRequest).let { request ->
                    request.resolver.resolve(request.target).result()
                }
            }
        }
    }
}
