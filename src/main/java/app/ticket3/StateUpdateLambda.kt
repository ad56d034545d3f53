/*
 * Packs many unrelated callbacks into one function object whose behaviour is picked by variant,
 * reusing the four constructor slots as differently typed values per branch. Variants 0 and 2
 * handle animation frames through updateState, and 1 advances a set of transition animations
 * against a scaled clock. Variant 6 fills a lazy list, 7 applies queued list updates, 8 parses
 * cached content and 9 forwards restore progress. Callers must pass slot values of the types the
 * chosen branch casts to, or the cast throws ClassCastException.
 */
package app.ticket3

import adapters.ListUpdater
import android.content.Context
import android.os.Message
import cache.CacheContent
import common.CacheLog
import common.Tasks
import datastore.DataStoreManager
import java.io.BufferedReader
import kotlin.jvm.internal.Ref
import logging.Logger
import logging.TracedMessage
import models.HeaderActions
import models.HeaderState
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.ticket.RestoreWorker
import parser.CacheDataStreamParser
import restore.RestoreStatus
import screens.HeaderItem
import screens.ListItems
import screens.RowContent
import screens.RowContentType
import updates.ListUpdateTask
import request.RestoreRequest

class StateUpdateLambda(
    val target: Any?,
    val source: Any?,
    val callback: Any?,
    val owner: Any?,
    val variant: Int
) : (Any?) -> Any? {

    /**
     * Takes owner before callback and reorders them into the primary constructor, so a typed
     * function can be passed in the fourth position.
     */
    constructor(
        target: Any?,
        source: Any?,
        owner: Any?,
        callback: ((Any?) -> Any?)?,
        variant: Int
    ) : this(target, source, callback, owner, variant)

    /**
     * In variant 0, target is the animatable, source the running u.o_2, callback the optional
     * listener and owner the flag the caller reads after the run. Any other variant takes the
     * scroll path, with FloatRefs in target and callback.
     */
    fun updateState(scope: u.m_2) {
        when (variant) {
            0 -> {
                val animatable = target as u.d_2
                u.e_2.r(scope, animatable.c)
                val current = scope.e
                val clamped = animatable.c(current.value)
                // When owner.c(...) returns a different value, it is written into both the
                // animatable's state and the running animation. The listener then sees it, scope.i
                // is cleared, scope.d is invoked and the flag is raised. Otherwise only the
                // listener is called.
                if (clamped != current.value) {
                    animatable.c.e.value = clamped
                    (source as u.o_2).e.value = clamped
                    (callback as ((Any?) -> Any?)?)?.invoke(animatable)
                    scope.i.value = false
                    scope.d.invoke()
                    (owner as Ref.BooleanRef).element = true
                } else {
                    (callback as ((Any?) -> Any?)?)?.invoke(animatable)
                }
            }

            else -> {
                // previous holds the last frame value, so 30 after 20 gives a delta of 10. If
                // w.p1_2.a consumes 9.4 of it, the gap of 0.6 exceeds 0.5 and the frame loop is
                // stopped; consuming 9.6 keeps it running.
                val floatValue = (scope.e.value as Number).toFloat()
                val previous = target as Ref.FloatRef
                val delta = floatValue - previous.element
                val consumed = (source as w.p1_2).a(delta)
                previous.element = (scope.e.value as Number).toFloat()
                (callback as Ref.FloatRef).element = (scope.a.b.invoke(scope.f) as Number).toFloat()
                // Stops the animation once the scroll no longer consumes the whole delta
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope.i.value = false
                    scope.d.invoke()
                }
            }
        }
    }

    override fun invoke(o1: Any?): Any? = when (variant) {
        0 -> {
            updateState(o1 as u.m_2)
            Unit
        }

        // Advances every animation of the transition to the current frame
        1 -> {
            // The state's value, when present, replaces the frame time for play time, while the
            // frame time itself still becomes the new clock start.
            val currentTimeNanos = (o1 as Number).toLong()
            val state = (target as l0.e1_2).value as l0.i3_2?
            val time: Long = if (state != null) (state.value as Number).toLong() else currentTimeNanos
            val fishHook = source as u.o0_2
            val popoutArray = fishHook.a
            val anchorVelocity = callback as Ref.FloatRef
            // The clock restarts when no start is recorded yet or when the scale from
            // u.e_2.m(owner.k()) has changed since the last frame. Every popout is then flagged
            // with t so that it re-bases its own offset.
            if (fishHook.c == Long.MIN_VALUE ||
                anchorVelocity.element != u.e_2.m((owner as te.a0_2).k())
            ) {
                fishHook.c = currentTimeNanos
                var i = 0
                val count = popoutArray.f
                if (count > 0) {
                    val p = popoutArray.b
                    do {
                        val popout = p[i] as u.j0_2
                        popout.t = true
                    } while (++i < count)
                }
                anchorVelocity.element = u.e_2.m((owner as te.a0_2).k())
            }
            val anchor = anchorVelocity.element
            // A scale of zero computes no play time and snaps every popout to popout.m.d, keeping
            // them flagged.
            if (anchor == 0.0f) {
                var i = 0
                val count = popoutArray.f
                if (count > 0) {
                    val p = popoutArray.b
                    do {
                        val popout = p[i] as u.j0_2
                        val startVal = popout.m.d
                        popout.j.value = startVal
                        popout.t = true
                    } while (++i < count)
                }
            } else {
                // Elapsed time is divided by the scale: 1,000,000 ns elapsed at scale 2.0 gives
                // 500,000 ns of play time.
                val playedTimeNanos = ((time - fishHook.c) / anchor).toLong()
                val count = popoutArray.f
                var isFinished = true
                if (count > 0) {
                    val p = popoutArray.b
                    var i = 0
                    do {
                        val popout = p[i] as u.j0_2
                        if (!popout.n) {
                            popout.w.b.value = false
                            // A flagged popout takes the current played time as its offset u, so
                            // its own play time starts again at 0. Popouts already finished (n
                            // true) are skipped, and fishHook.d stays true while any of them is
                            // unfinished.
                            if (popout.t) {
                                popout.t = false
                                popout.u = playedTimeNanos
                            }
                            val playTime = playedTimeNanos - popout.u
                            val animation = popout.m
                            val animated = animation.b(playTime)
                            popout.j.value = animated
                            popout.n = animation.g(playTime)
                        }
                        if (!popout.n) {
                            isFinished = false
                        }
                    } while (++i < count)
                }
                fishHook.d.value = !isFinished
            }
            Unit
        }

        2 -> {
            updateState(o1 as u.m_2)
            Unit
        }

        3 -> {
            // Nothing is generated without a delegate or when generator.b() is false, but e0.r_2()
            // is returned in every case.
            val delegate = target as g2.c0_2?
            if (delegate != null) {
                val generator = source as e0.f2_2
                if (generator.b()) {
                    generator.e = g8.e_2.g(
                        delegate,
                        callback as g2.b0_2?,
                        generator.d,
                        owner as g2.p_2?,
                        generator.t,
                        generator.u
                    )
                }
            }
            e0.r_2()
        }

        4 -> {
            // Only an i6.h_2 result is handled, and the value of sb.s_2.Q1 is returned; any other
            // subtype throws NoWhenBranchMatchedException.
            val result = o1 as i6.i_2
            when (result) {
                is i6.h_2 -> sb.s_2.Q1(
                    result.a as Iterable<*>,
                    owner as String?
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }

        5 -> {
            // Returns null whether or not a descriptor was given.
            val descriptor = target as tc.f_2?
            if (descriptor != null) {
                yd.d_2.f(descriptor)
            }
            null
        }

        // Fills the lazy column: a leading item, a header and one row per entry
        6 -> {
            val listScope = o1 as z.a0_2
            z.a0_2.a(listScope, ListItems.leadingItem)
            // The header and the rows receive the same callback, and the rows are registered as a
            // single interval of tasks.size entries.
            val onItemAction = callback as ((Any?) -> Any?)?
            val header = HeaderItem(source as HeaderState?, owner as HeaderActions?, onItemAction, 0)
            z.a0_2.a(listScope, t0.e_2(-1008577345, header, true))
            val tasks = target as List<*>
            val contentType = RowContentType.DEFAULT
            val size = tasks.size
            val typeLambda = u4.c3_2(27, contentType, tasks)
            val row = RowContent(tasks, onItemAction)
            val rowContent = t0.e_2(-632812321, row, true)
            val intervals = listScope as z.i_2
            val interval = z.f_2(null, typeLambda, rowContent)
            intervals.b.a(size, interval)
            Unit
        }

        7 -> {
            val reEmitProcessor = target as ListUpdater
            val popOcean = source as List<*>?
            val next = callback as y4.t_2?
            val values = owner as List<*>?
            val delOcean = reEmitProcessor.pendingLists
            // The list just delivered is removed from the pending queue before dispatching, so it
            // cannot be scheduled again below.
            delOcean.remove(popOcean)
            reEmitProcessor.dispatchUpdate(popOcean, next, values)
            // Only the most recent pending list is applied next
            if (delOcean.size > 0) {
                // One pending list is popped and the rest dropped, then Tasks.execute runs a
                // variant-4 ListUpdateTask built from the current items and that list.
                val delOceanPop = delOcean.pop() as List<*>
                delOcean.clear()
                val q = reEmitProcessor.items as Iterable<*>
                Tasks.execute(
                    reEmitProcessor,
                    ListUpdateTask(
                        reEmitProcessor,
                        sb.s_2.x2(q),
                        delOceanPop,
                        4
                    )
                )
            }
            Unit
        }

        8 -> {
            val rd = o1 as BufferedReader
            val lambdaFish = target as CacheContent
            val scheme = lambdaFish.type
            val lambdaOcean = source as DataStoreManager
            val ctx = callback as Context
            val traceId = owner as TraceId
            val dc = scheme.parserClass
            // The content type must name a CacheDataStreamParser subclass, otherwise
            // IllegalStateException is thrown.
            if (!CacheDataStreamParser::class.java.isAssignableFrom(scheme.parserClass)) {
                throw IllegalStateException("Type doesn't use a parser")
            }
            val parserClass = try {
                // The parser is created by reflection through its no-argument constructor. Any
                // failure here is rethrown as IllegalArgumentException naming the class and type,
                // while errors from parse itself pass through unwrapped.
                Class.forName(dc.name).getConstructor()
                    .newInstance() as CacheDataStreamParser
            } catch (e: Exception) {
                throw IllegalArgumentException("Creating $dc failed (${scheme.name})", e)
            }
            parserClass.parse(lambdaOcean, ctx, traceId, lambdaFish, rd)
            Logger.debug(
                CacheLog.TAG,
                "Content for $lambdaFish read from AppServer and parsed to cache data",
                traceId = traceId
            )
            null
        }

        9 -> {
            val statusMessage = o1 as RestoreStatus
            // The status travels as a Message with what 0 and the status bundle as data, wrapped
            // with owner's string and the request's trace id.
            val message = Message.obtain()
            message.what = 0
            message.data = statusMessage.toBundle()
            val msg = "RestoreWorker received restoreStatusMessage: $message"
            val restoreRequest = target as RestoreRequest
            Logger.debug("RestoreWorker", msg, traceId = restoreRequest.traceId)

            val oceanSelf = source as RestoreWorker
            val fish = owner as String?
            val traceId = restoreRequest.traceId
            val progress = TracedMessage(fish, traceId, message, false)
            // The progress data built by the worker is handed to callback, and its "r" entry is
            // logged as the result message id.
            val pointer = oceanSelf.buildProgressData(progress)
            val msg1 = "Sending progressUpdate with resultMessage.id: ${pointer.b("r")}"
            Logger.debug("RestoreWorker", msg1, traceId = traceId)
            (callback as (Any?) -> Any?).invoke(pointer)

            Unit
        }

        else -> {
            // Any other variant reads the current values held by callback and owner and passes
            // them with the settings to lambdaOcean.s.
            val appSettings = o1 as c1.p_2
            val lambdaOcean = target as ec.p_2
            val settingsPage = source as ec.n_2?
            val observedLang = (callback as l0.e1_2).value as String?
            val value1 = (owner as l0.e1_2).value as String?
            lambdaOcean.s(settingsPage, appSettings, observedLang, value1)
            Unit
        }
    }
}
