package app.dispatch

import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.SoftwareKeyboardController
import builtins.BuiltInTypeKey
import com.google.android.gms.tasks.CancellationTokenSource
import controllers.LocationController
import app.fragment.controller.RestoreController
import controllers.RestoreEvent
import core.TargetedMessage
import countries.CountryCode
import descriptors.ModuleDescriptor
import descriptors.SourceElement
import descriptors.TypeParameterDescriptor
import deserialization.ClassDeserializer
import deserialization.ClassKey
import deserialization.DeserializedPackageFragment
import deserialization.DeserializedPackageFragmentProvider
import deserializeddescriptors.DeserializedClassDescriptor
import deserializeddescriptors.DeserializedMemberScope
import dialoghelpers.findBlockingDialog
import dialogs.ProgressDialogFragment
import erasure.ErasureTypeAttributes
import fragments.isFragmentActive
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.time.LocalDate
import java.util.UUID
import kotlin.jvm.internal.Lambda
import logging.AppLog
import messaging.MessageRegistry
import metadata.VersionRequirementTable
import models.ErrorStyle
import app.ticket2.InfoPageElement
import models.LocationPoint
import models.ProgressDialogData
import names.FqName
import navigation.openAppDetailsSettings
import navigation.openNotificationSettings
import network.NetworkLossDetails
import network.NetworkLostEvent
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.RestoreSummaryActivity
import no.calvadex.mobile.activity.fragment.ChangeZonesFragment
import no.calvadex.mobile.activity.fragment.ConfirmPurchaseFragment
import no.calvadex.mobile.activity.fragment.ListInvalidPurchasesFragment
import no.calvadex.mobile.activity.fragment.ListPurchasesCallbacks
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.activity.fragment.PaymentNotificationSettingsFragment
import no.calvadex.mobile.activity.fragment.PickDateFragment
import no.calvadex.mobile.activity.fragment.RestoreFromPhoneNumberFragment
import no.calvadex.mobile.activity.fragment.TicketNotificationSettingsFragment
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.feature.infopage.InfoPageFragment
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment
import panels.NotificationPanelController
import phone.PhoneNumber
import progress.RestoreProgress
import providers.packageFragments
import refinement.KotlinTypeRefiner
import restore.RestoreMessageType
import settings.SettingsDataSource
import storage.StoredPreferences
import tables.TypeTable
import tasks.CancelableTask
import typeparams.collectTypeParameters
import types.ConstructorMapSubstitution
import types.ErasureDataKey
import types.KotlinType
import types.RefinableType
import types.TypeIdRegistry
import types.TypeParameterUpperBoundEraser
import types.TypeSubstitutor
import types.TypeUtils
import utils.ElementSet
import work.JobInfo

/**
 * One-argument callback whose behaviour is chosen by [kind]; [target] holds the value it was created with.
 */
class ActionHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    fun resolveType(module: ModuleDescriptor): KotlinType {
        return when (kind) {
            // Kind 1 looks the built-in type up in the module it is given. Other kinds return the
            // fixed type held in target and ignore the module.
            1 -> module.builtIns.typeOf(target as BuiltInTypeKey)
            else -> target as KotlinType
        }
    }

    fun onListChanged(list: List<Nothing>?) {
        when (kind) {
            // The list must be non-null for these kinds. A null update throws NullPointerException
            // at the !! operator.
            16 -> (target as ListInvalidPurchasesFragment).onListObserverUpdate(list!!)
            17 -> (target as ListPurchasesFragment).onListObserverUpdate(
                list!!,
                callback = ListPurchasesCallbacks.DEFAULT
            )
            18 -> (target as PaymentNotificationSettingsFragment).onNotificationSettingsChanged(list!!)
            else -> {
                val fragment = target as TicketNotificationSettingsFragment
                // The info card is set up before the new settings are applied for the ticket
                // notification screen.
                fragment.setupNotificationInfoCard()
                fragment.onNotificationSettingsChanged(list!!)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each kind casts target and p1 to fixed types, so a handler built with a kind and a
        // target of another type fails with ClassCastException on first call. Kinds without a
        // branch of their own, including 9, fall to the last branch and hide a keyboard
        // controller.
        return when (kind) {
            0 -> {
                (target as ElementSet).add(p1)
                Unit
            }

            1 -> resolveType(p1 as ModuleDescriptor)

            2 -> resolveType(p1 as ModuleDescriptor)

            3 -> {
                val fqName = p1 as FqName
                val provider = target as DeserializedPackageFragmentProvider
                val fragment = provider.findPackage(fqName)
                // The fragment is initialized with the provider's components before it is
                // returned. A name with no fragment returns null.
                fragment?.initialize(provider.components)
                fragment
            }

            4 -> {
                val key = p1 as ClassKey
                val deserializer = target as ClassDeserializer
                val components = deserializer.components
                // Registered factories are tried first, and the first class any of them returns
                // wins before metadata is read.
                for (factory in components.classDescriptorFactories) {
                    val created = factory.createClass(key.classId)
                    if (created != null) {
                        return created
                    }
                }
                val classId = key.classId
                // Excluded ids give no descriptor even when class data could be found for them.
                if (ClassDeserializer.EXCLUDED_CLASS_IDS.contains(classId)) {
                    return null
                }
                val classData = key.classData
                    ?: components.classDataFinder.findClassData(classId)
                    ?: return null
                val nameResolver = classData.nameResolver
                val classProto = classData.classProto
                val metadataVersion = classData.metadataVersion
                val sourceElement = classData.sourceElement
                val outerClassId = classId.outerClassId
                val outerContext = if (outerClassId == null) {
                    // Top-level class: look for a package fragment that may declare it
                    val fragment = packageFragments(components.packageFragmentProvider, classId.packageFqName)
                        .firstOrNull {
                            // Fragments that are not deserialized are accepted without checking
                            // names. A deserialized fragment is used only if its scope lists the
                            // short class name.
                            it !is DeserializedPackageFragment ||
                                (it.memberScope as DeserializedMemberScope).classNames.contains(classId.shortClassName)
                        }
                        ?: return null
                    deserializer.components.createContext(
                        fragment,
                        nameResolver,
                        TypeTable(classProto.typeTable),
                        VersionRequirementTable.create(classProto.versionRequirementTable),
                        metadataVersion,
                        null
                    )
                } else {
                    // Nested class: reuse the context of its deserialized outer class
                    val outerClass = deserializer.deserializeClass(outerClassId, null) as? DeserializedClassDescriptor
                        ?: return null
                    // An outer class that does not declare this short name means the nested id is
                    // not valid, so null is returned.
                    if (!outerClass.classScope.classNames.contains(classId.shortClassName)) {
                        return null
                    }
                    outerClass.context
                }
                DeserializedClassDescriptor(outerContext, classProto, nameResolver, metadataVersion, sourceElement)
            }

            // Fragments without a container source report NO_SOURCE instead of null.
            5 -> (target as DeserializedPackageFragment).containerSource ?: SourceElement.NO_SOURCE

            6 -> (target as RefinableType).refine(p1 as KotlinTypeRefiner).compute()

            7 -> {
                val dataKey = p1 as ErasureDataKey
                val eraser = target as TypeParameterUpperBoundEraser
                val typeParameter = dataKey.typeParameter
                val attributes = dataKey.attributes
                val erasureAttributes = attributes as ErasureTypeAttributes
                val visited = erasureAttributes.visitedTypeParameters
                // A type parameter already on the visited path is not expanded again, which stops
                // recursion through self-referencing bounds such as T : Comparable<T>.
                if (visited != null && visited.contains(typeParameter.original)) {
                    eraser.erasedDefaultType(attributes)
                } else {
                    val defaultType = typeParameter.defaultType
                    val parameters = LinkedHashSet<TypeParameterDescriptor>()
                    collectTypeParameters(defaultType, defaultType, parameters, visited)
                    val substitutions = parameters.associateBy({ it.typeConstructor }) { parameter ->
                        if (visited != null && visited.contains(parameter)) {
                            TypeUtils.makeStarProjection(parameter, attributes)
                        } else {
                            val nestedVisited = erasureAttributes.visitedTypeParameters
                            // The current parameter is added to the visited set passed down, so a
                            // nested bound that leads back to it takes the star-projection or
                            // default-type path instead of looping.
                            val erasedUpperBound = eraser.erasedUpperBound(
                                parameter,
                                erasureAttributes.copy(
                                    visitedTypeParameters = nestedVisited?.plus(typeParameter) ?: setOf(typeParameter)
                                )
                            )
                            eraser.projectionComputer.computeProjection(parameter, attributes, eraser, erasedUpperBound)
                        }
                    }
                    val substitutor = TypeSubstitutor.create(ConstructorMapSubstitution(substitutions, false))
                    val upperBounds = typeParameter.upperBounds
                    val erasedUpperBounds = eraser.substituteErasedUpperBounds(substitutor, upperBounds, attributes)
                    // The substitution yields at most one bound here, so more than one fails the
                    // require. An empty result falls back to the erased default type.
                    if (!erasedUpperBounds.isEmpty()) {
                        require(erasedUpperBounds.size == 1) {
                            "Should only be one computed upper bound if no need to intersect all bounds"
                        }
                        erasedUpperBounds.single()
                    } else {
                        eraser.erasedDefaultType(attributes)
                    }
                }
            }

            // getAndIncrement returns the value before the increment, so ids start at the
            // counter's first value and each call gets a new one even across threads.
            8 -> (target as TypeIdRegistry).idCounter.getAndIncrement()

            // IntRange is inclusive, so 2..4 takes three characters. An end past the text length
            // throws.
            10 -> (target as CharSequence).substring(p1 as IntRange)

            11 -> {
                // Kinds 11 to 13 ignore the error itself and only cancel the resource held in
                // target.
                invoke(p1 as Throwable)
                Unit
            }

            12 -> {
                invoke(p1 as Throwable)
                Unit
            }

            13 -> {
                invoke(p1 as Throwable)
                Unit
            }

            14 -> {
                (target as ChangeZonesFragment).onUserUpdate()
                Unit
            }

            15 -> {
                (target as ConfirmPurchaseFragment).onDatePicked(p1 as LocalDate)
                Unit
            }

            16 -> {
                onListChanged(p1 as List<Nothing>?)
                Unit
            }

            17 -> {
                onListChanged(p1 as List<Nothing>?)
                Unit
            }

            18 -> {
                onListChanged(p1 as List<Nothing>?)
                Unit
            }

            19 -> {
                (target as PickDateFragment).onDatePicked(p1 as LocalDate)
                Unit
            }

            20 -> {
                val phoneNumber = p1 as PhoneNumber
                (target as RestoreFromPhoneNumberFragment).phoneNumberViewModel.setPhoneNumber(phoneNumber)
                Unit
            }

            21 -> {
                onListChanged(p1 as List<Nothing>?)
                Unit
            }

            22 -> {
                val preferences = p1 as StoredPreferences
                (preferences.get((target as SettingsDataSource).valueKey) as String?) ?: "0"
            }

            23 -> {
                val location = p1 as Location?
                if (location == null) {
                    AppLog.log(LocationController.TAG, "Location is null.", true)
                } else {
                    val point = LocationPoint(location)
                    (target as LocationController).onLocationReceived(point)
                }
                Unit
            }

            24 -> {
                val info = p1 as JobInfo?
                val id = info?.progress?.getString("r") ?: info?.outputData?.getString("r")
                if (id != null) {
                    // A string that is not a UUID makes fromString throw rather than return null.
                    val uuid: UUID? = UUID.fromString(id)
                    if (uuid != null) {
                        val targeted = MessageRegistry.find(uuid) as? TargetedMessage
                        if (targeted != null) {
                            val controller = target as RestoreController
                            val expectedClass = RestoreController::class.java.name
                            val targetClass = targeted.targetClass
                            val traceId = targeted.traceId
                            // Messages addressed to another class are logged and dropped so that
                            // other message kinds are not handled as restore messages.
                            if (targetClass != expectedClass) {
                                AppLog.warn(
                                    "RestoreController",
                                    "Expected RestoreMessage, but targetClass is $targetClass",
                                    traceId = traceId
                                )
                            } else {
                                val message = targeted.message
                                // Codes outside 0..3 throw before anything is logged or shown.
                                val type = when (message.what) {
                                    0 -> RestoreMessageType.STATUS_UPDATE
                                    1 -> RestoreMessageType.RESTORE_DONE
                                    2 -> RestoreMessageType.LOST_NETWORK
                                    3 -> RestoreMessageType.EXCEPTION
                                    else -> throw IllegalStateException(
                                        "Mottok ukjent RestoreMessage ordinal: ${message.what}"
                                    )
                                }
                                AppLog.info(
                                    "RestoreController",
                                    "Got RestoreMessage of type $type (${message.what})",
                                    traceId = traceId
                                )
                                val fragment = controller.fragment
                                // Status updates are not tracked, so the event is recorded only
                                // once per result message instead of once per progress step.
                                if (message.what != 0) {
                                    val context = fragment.context
                                    if (context != null) {
                                        controller.trackEvent(context, RestoreEvent.MESSAGE_RECEIVED, traceId)
                                    }
                                }
                                val hostFragment = controller.hostFragment
                                // Nothing is shown when the host fragment is not active. The
                                // message type has still been logged and tracked by then.
                                if (isFragmentActive(hostFragment)) {
                                    when (message.what) {
                                        0 -> {
                                            if (message.what != 0) {
                                                throw IllegalStateException()
                                            }
                                            val progress = RestoreProgress(message.data)
                                            // Any blocking dialog is dismissed, allowing state
                                            // loss, so the progress dialog is not stacked under
                                            // it.
                                            findBlockingDialog(controller.findFragmentManager())?.dismissAllowingStateLoss()
                                            val title = fragment.getString(
                                                R.string.dialog_transferring_from_progress,
                                                progress.sourceName
                                            )
                                            val position = progress.position
                                            val total = progress.total
                                            val text = fragment.getString(
                                                R.string.dialog_transferred_pos_out_of_progress,
                                                position,
                                                total
                                            )
                                            val dialogData = ProgressDialogData(title, text)
                                            // The dialog is looked up by class name, so repeated
                                            // status updates update the one that is showing
                                            // instead of opening new ones.
                                            val existing = controller.findFragmentManager()
                                                ?.findFragmentByTag(ProgressDialogFragment::class.java.name) as ProgressDialogFragment?
                                            if (existing != null) {
                                                // Update the progress dialog that is already showing
                                                existing.dialog?.findViewById<ProgressBar>(R.id.progress_bar)?.let { bar ->
                                                    bar.max = total
                                                    bar.progress = position
                                                }
                                                val dialogMessage = dialogData.message
                                                (existing.dialog as? AlertDialog)?.setMessage(dialogMessage)
                                            } else {
                                                val dialog = ProgressDialogFragment()
                                                val arguments = Bundle()
                                                // A new dialog takes its maximum from the "max"
                                                // argument. Later updates set max and progress on
                                                // its bar directly.
                                                arguments.putParcelable(ProgressDialogData.argumentKey(), dialogData)
                                                arguments.putInt("max", total)
                                                dialog.arguments = arguments
                                                dialog.showForResult(fragment, 3601)
                                            }
                                        }

                                        1 -> {
                                            // Every final message closes the progress dialog
                                            // before acting, so it never stays up behind a
                                            // summary, network or error dialog.
                                            controller.dismissProgress()
                                            if (message.what != 1) {
                                                throw IllegalStateException()
                                            }
                                            val progress = RestoreProgress(message.data)
                                            // This throws if the fragment is no longer attached to
                                            // an activity, even though the host fragment was
                                            // checked as active.
                                            val activity = fragment.activity!!
                                            val intent = Intent(activity, RestoreSummaryActivity::class.java)
                                            intent.putExtra(RestoreProgress.extraKey(), progress.toBundle())
                                            controller.startIntent(intent)
                                        }

                                        2 -> {
                                            controller.dismissProgress()
                                            if (message.what != 2) {
                                                throw IllegalStateException()
                                            }
                                            // A network loss message without details throws
                                            // instead of showing a dialog without its data.
                                            val details = message.data.getParcelable<NetworkLossDetails>(
                                                NetworkLossDetails.dataKey()
                                            ) ?: throw IllegalStateException()
                                            val event = NetworkLostEvent(traceId, details)
                                            val dialogRequest = controller.dialogFactory.create(4054, event)
                                            controller.dialogQueue.show(dialogRequest)
                                        }

                                        3 -> {
                                            controller.dismissProgress()
                                            if (message.what != 3) {
                                                throw IllegalStateException()
                                            }
                                            val serializable: Serializable? = message.data.getSerializable("e")
                                            // Key "e" must hold an AppException. Anything else
                                            // fails this cast.
                                            val exception = serializable as AppException
                                            // Errors are shown only while the fragment has an
                                            // activity. Otherwise they are dropped without a
                                            // message.
                                            if (fragment.activity != null) {
                                                val errorHandler = controller.errorHandler
                                                if (exception is ServerException) {
                                                    // These error codes are passed to the host fragment
                                                    // as an activity result with the exception attached,
                                                    // and the generic error display is skipped.
                                                    when (exception.errorCode) {
                                                        "INSTANCE_NAME_UNKNOWN", "RECONSTRUCT_IDENTICAL_INSTANCES" -> {
                                                            val intent = Intent()
                                                            intent.putExtra("returnPackage", exception as Parcelable)
                                                            hostFragment.onActivityResult(4059, 0, intent)
                                                            return Unit
                                                        }

                                                        "USER_UNAUTHORIZED" -> {
                                                            val intent = Intent()
                                                            intent.putExtra("returnPackage", exception as Parcelable)
                                                            hostFragment.onActivityResult(4102, 0, intent)
                                                            return Unit
                                                        }
                                                    }
                                                    // Server errors with any other code are shown in the
                                                    // server style. Other exceptions use the default
                                                    // display.
                                                    errorHandler.showError(exception, 0, ErrorStyle.SERVER)
                                                } else {
                                                    errorHandler.showError(exception)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }

            25 -> {
                // Below API 26 the app details screen is opened instead of the per-app
                // notification settings screen.
                if (Build.VERSION.SDK_INT < 26) {
                    val activity = (target as NotificationPanelController).fragment.activity!!
                    openAppDetailsSettings(activity)
                } else {
                    val activity = (target as NotificationPanelController).fragment.activity!!
                    openNotificationSettings(activity, null)
                }
                Unit
            }

            26 -> {
                val cursor = target as Cursor
                // getColumnIndex returns -1 when the column is missing, and getInt with -1 is not
                // a valid column read.
                cursor.getInt(cursor.getColumnIndex("product_owner_id"))
            }

            27 -> {
                (target as InfoPageFragment).onInfoPageElementClick(p1 as InfoPageElement)
                Unit
            }

            28 -> {
                (target as PickPhoneCountryCodeFragment).setResultAndFinish(p1 as CountryCode)
                Unit
            }

            else -> {
                (target as SoftwareKeyboardController?)?.hide()
                Unit
            }
        }
    }

    /**
     * Kind 11 disposes a subscription, 12 cancels a task, and any other kind cancels a token
     * source. The throwable is not used.
     */
    fun invoke(error: Throwable) {
        when (kind) {
            11 -> (target as Disposable).dispose()
            12 -> (target as CancelableTask).cancel()
            else -> (target as CancellationTokenSource).cancel()
        }
    }
}
