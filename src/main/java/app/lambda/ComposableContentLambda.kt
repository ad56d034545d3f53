/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * composer. The constructor that is used fixes caseIndex, and caseIndex picks the call. The
 * phone-number constructor stores each argument under its matching field. The transition
 * constructor reuses the same fields for values of other types, so composeContent must cast each
 * field back to the type that the matching constructor stored.
 */
package app.lambda

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import countries.CountryCode
import app.util2.PhoneNumberField
import no.calvadex.mobile.exception.AppException
import kotlin.jvm.internal.Lambda

class ComposableContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
	/**
	 * Set only by the constructors: 1 for the phone-number field and 0 for the transition call.
	 * composeContent treats any value other than 0 as the phone-number path.
	 */
	@JvmField val caseIndex: Int
	@JvmField val subject: Any?
	@JvmField val title: Any?
	@JvmField val stop: Any?
	@JvmField val error: Any?
	@JvmField val modifier: Modifier
	@JvmField val onAction: Function1<*, *>
	@JvmField val state: Any?
	@JvmField val callback: Function<*>
	/**
	 * Passed on as changedFlags or 1, so bit 0 is always set before the value goes to l0.r_2.m.
	 * For example, 4 becomes 5 and 7 stays 7.
	 */
	@JvmField val changedFlags: Int
	@JvmField val defaultFlags: Int

	constructor(
		subject: String,
		title: String,
		stop: CountryCode,
		error: AppException?,
		modifier: Modifier,
		onAction: Function1<*, *>,
		state: c1.m_2,
		callback: Function1<*, *>,
		changedFlags: Int,
		defaultFlags: Int,
	) : super(2) {
		this.caseIndex = 1
		this.subject = subject
		this.title = title
		this.stop = stop
		this.error = error
		this.modifier = modifier
		this.onAction = onAction
		this.state = state
		this.callback = callback
		this.changedFlags = changedFlags
		this.defaultFlags = defaultFlags
	}

	constructor(
		transition: Transition<*>,
		visible: Function1<*, *>,
		modifier: Modifier,
		enter: t.c0_2,
		exit: t.d0_2,
		shouldDispose: Function2<*, *, *>,
		content: Function3<*, *, *, *>,
		changedFlags: Int,
		defaultFlags: Int,
	) : super(2) {
		// In this case title, stop and error hold the enter, exit and shouldDispose values, and
		// callback holds content. Changing this mapping without changing case 0 of composeContent
		// breaks the casts there.
		this.caseIndex = 0
		this.subject = transition
		this.onAction = visible
		this.modifier = modifier
		this.title = enter
		this.stop = exit
		this.error = shouldDispose
		// Case 0 passes this null field to a0.t_2.z before making the transition call.
		this.state = null
		this.callback = content
		this.changedFlags = changedFlags
		this.defaultFlags = defaultFlags
	}

	fun composeContent(composer: Composer, flags: Int) {
		when (caseIndex) {
			0 -> {
				a0.t_2.z(state)
				// The casts rely on the field mapping in the second constructor. A value stored
				// under the wrong field fails here with a ClassCastException.
				uf.a_2.a(
					subject as Transition<*>,
					onAction,
					modifier,
					title as t.c0_2,
					stop as t.d0_2,
					error as Function2<*, *, *>,
					callback as Function3<*, *, *, *>,
					composer,
					l0.r_2.m(changedFlags or 1),
					defaultFlags)
			}
			else -> PhoneNumberField(
				subject as String?,
				title as String?,
				stop as CountryCode?,
				error as AppException?,
				modifier,
				onAction,
				state as c1.m_2?,
				callback as Function1<*, *>,
				composer,
				l0.r_2.m(changedFlags or 1),
				defaultFlags)
		}
	}

	override fun invoke(composer: Composer, flags: Int) {
		composeContent(composer, flags)
	}
}
