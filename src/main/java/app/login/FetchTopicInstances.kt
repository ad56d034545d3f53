package app.login

import app.parcel2.BackupDevice
import app.ticket2.FeatureFlags
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import kotlin.coroutines.Continuation

/**
 * The check of backed-up installations (POST v2/reconstruct/check) as the restore list builds it:
 * [featureFlags] are the result callback's, not the request's.
 */
fun FetchTopicInstancesCoroutine(
    instances: List<BackupDevice>,
    featureFlags: FeatureFlags?,
    localDataStoreManager: AppStatusHolder,
    traceId: TraceId
): FetchTopicInstancesCoroutine =
    FetchTopicInstancesCoroutine(instances, null as Continuation<*>?, localDataStoreManager, traceId)
