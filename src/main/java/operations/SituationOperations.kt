package operations

import app.loading.BackupInfo
import app.login.fetchSituations
import app.upgrade.AppStatusHolder
import com.apollographql.apollo3.ApolloClient
import coroutine.launchWithStore
import coroutine.suspendBody
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Situation look-ups a push message asks for (SHOW_SITUATION_DETAIL). */
object SituationOperations {

    /** Fetches the situations [situationNumbers] from the journey planner; [callback] gets the list. */
    @JvmStatic
    fun fetchSituations(
        apolloClient: ApolloClient,
        dataStoreManager: AppStatusHolder,
        traceId: TraceId,
        situationNumbers: List<String>,
        callback: BackupInfo
    ): Job = launchWithStore(dataStoreManager, traceId, callback, suspendBody { _ ->
        fetchSituations(situationNumbers, traceId, apolloClient)
    })
}
