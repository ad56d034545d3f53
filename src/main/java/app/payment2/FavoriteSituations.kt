package app.payment2

import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId
import operations.SituationOperations

/**
 * Facade entry for the situation look-up the situations screen and the realtime favourites make:
 * the situations [favorite] (situation numbers) from the journey planner, delivered to [callback].
 */
fun FavoriteActions.Companion.fetchSituations(
    apolloClient: ApolloClient,
    dataStoreManager: AppStatusHolder,
    purchaseSource: TraceId,
    favorite: List<String>,
    callback: BackupInfo
): Job = SituationOperations.fetchSituations(apolloClient, dataStoreManager, purchaseSource, favorite, callback)
