/*
 * Turns a list of BackupDevice entries into a sorted device list using a topic reply from
 * TraceIdFactory.fetchTopic. invokeSuspend first drops repeated device ids. It then requests the
 * topics AVAIL_FOR_RECONSTRUCT and ERROR, passing a MigrationDoneScreen built from the
 * de-duplicated list. The reply's topic ordinal decides the outcome: one value turns the content
 * into a MessageException, another parses the instances array against the full original list, and
 * any other value is an IllegalStateException. The parsed statuses become DeviceState values
 * sorted through a SortKeyComparator.
 */
package app.login;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.errors.AnalyticsLogger;
import app.errors.ErrorInfo;
import app.json.ApolloQueries;
import app.lambda.StopPlacesParseLambda;
import app.layout.SortKeyComparator;
import app.migration.MigrationDoneScreen;
import app.ordering.ComparatorAdapter;
import app.parcel2.BackupDevice;
import app.parcel2.DeviceState;
import app.request.PaymentTopic;
import app.request.RequestInfo;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FetchTopicInstancesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List<BackupDevice> $instances;
    public final AppStatusHolder $dataStoreManager;
    public final TraceId $traceId;
    public Object L$0;

    public FetchTopicInstancesCoroutine(List<BackupDevice> instances, kotlin.coroutines.Continuation continuation, AppStatusHolder appStatusHolder, TraceId traceId) {
        super(2, continuation);
        this.$instances = instances;
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AppStatusHolder appStatusHolder = this.$dataStoreManager;
        TraceId traceId = this.$traceId;
        FetchTopicInstancesCoroutine fetchTopicInstancesCoroutine = new FetchTopicInstancesCoroutine(this.$instances, continuation, appStatusHolder, traceId);
        fetchTopicInstancesCoroutine.L$0 = obj;
        return fetchTopicInstancesCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchTopicInstancesCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            Context context = (Context) this.L$0;
            HashSet hashSet = new HashSet<>();
            ArrayList arrayList = new ArrayList<>();
            // Keep only the first device for each id
            for (Object next : this.$instances) {
                BackupDevice backupDevice = (BackupDevice) next;
                // HashSet.add returns false for an id already seen, so for ids [a, b, a] the
                // result holds the first a and b.
                if (hashSet.add(backupDevice.id)) {
                    arrayList.add(next);
                }
            }
            AppStatusHolder appStatusHolder = this.$dataStoreManager;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStatusHolder, "dataStoreManager");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            TraceId traceId = this.$traceId;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceId, "traceId");
            RequestInfo fetchTopic = TraceIdFactory.fetchTopic(appStatusHolder, context, TraceIdFactory.generateId(), traceId,
                    kotlin.collections.CollectionsKt.listOf(new PaymentTopic[]{PaymentTopic.AVAIL_FOR_RECONSTRUCT, PaymentTopic.ERROR}),
                    (kotlin.jvm.functions.Function2) new MigrationDoneScreen(appStatusHolder, context, traceId, arrayList, 2));
            PaymentTopic topic = fetchTopic.topic;
            int ordinal = topic.ordinal();
            JSONObject content = fetchTopic.content;
            // For ordinal 3 the content is parsed into an ErrorInfo and thrown as a
            // MessageException carrying the trace id.
            if (ordinal == 3) {
                Parcelable.Creator<ErrorInfo> creator = ErrorInfo.CREATOR;
                ErrorInfo errorInfo = AnalyticsLogger.parseError(context, content);
                throw new MessageException(errorInfo, null, traceId, 6);
            }
            // Any ordinal other than 3 and 7 is rejected, naming the topic in the message.
            if (ordinal != 7) {
                throw new IllegalStateException("Invalid topic " + topic);
            }
            // getJSONArray throws JSONException when the key is missing or not an array, and
            // rethrow passes that on.
            JSONArray jSONArray = content.getJSONArray("instances");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jSONArray, "getJSONArray(...)");
            // The array is mapped through a StopPlacesParseLambda holding the original,
            // non-de-duplicated $instances list, and the results are converted by
            // DeviceState.fromStatuses.
            ArrayList instanceList = DeviceState.fromStatuses(ApolloQueries.mapArray(jSONArray, new StopPlacesParseLambda((List) this.$instances, 8)));
            SortKeyComparator sortKeyComparator = new SortKeyComparator(19);
            // sortedWith returns a new sorted list, and that list is what the caller gets.
            return kotlin.collections.CollectionsKt.sortedWith(instanceList, new ComparatorAdapter(sortKeyComparator, 1));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows any throwable unchanged and without wrapping, so a MessageException reaches the
     * caller as its own type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
