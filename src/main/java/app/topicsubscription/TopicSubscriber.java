package app.topicsubscription;

import app.util.AppGlobals;

import app.service.Logger2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import panels.ActionPanel;

import runtime.RuntimeUtils;

import topics.TopicRequest;
import topics.Validity;

/**
 * One class serves both roles, selected by action: then() queues a topic request and onComplete()
 * logs the outcome.
 */
public final class TopicSubscriber implements OnCompleteListener, SuccessContinuation {

    // 0 subscribes to the topic, any other value unsubscribes
    public final int action;

    public final String topic;

    public TopicSubscriber(String str, int i) {
        this.action = i;
        this.topic = str;
    }

    @Override
    public Task then(Object obj) {
        int i = this.action;
        String str = this.topic;
        switch (i) {
            case 0:
                Validity validity = (Validity) obj;
                ActionPanel actionPanel = FirebaseMessaging.actionPanel;
                validity.getClass();
                // The request is queued before processQueue runs. The returned task belongs to
                // this request, so callers observe its own completion.
                Task task = validity.enqueueOperation(new TopicRequest("S", str));
                validity.processQueue();
                return task;
            default:
                Validity validity2 = (Validity) obj;
                ActionPanel actionPanel2 = FirebaseMessaging.actionPanel;
                validity2.getClass();
                // Same flow as the subscribe branch, but the request is tagged "U".
                Task task2 = validity2.enqueueOperation(new TopicRequest("U", str));
                validity2.processQueue();
                return task2;
        }
    }

    @Override
    public void onComplete(Task task) {
        String str;
        int i = this.action;
        String str2 = this.topic;
        switch (i) {
            case 0:
                RuntimeUtils.checkNotNullParameter(str2, "$topic");
                RuntimeUtils.checkNotNullParameter(task, "task");
                // Only success or failure is logged. The task's result value is never read.
                if (task.isSuccessful()) {
                    str = "Subscribed to";
                } else {
                    str = "Subscribe failed for";
                }
                Logger2 logger2 = AppGlobals.LOGGER;
                Logger2.d("NotificationChannelFactory", str + " topic " + str2);
                return;
            default:
                RuntimeUtils.checkNotNullParameter(str2, "$topic");
                RuntimeUtils.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    str = "Unsubscribed from";
                } else {
                    str = "Unsubscribe failed for";
                }
                Logger2 logger3 = AppGlobals.LOGGER;
                Logger2.d("NotificationChannelFactory", str + " topic " + str2);
                return;
        }
    }
}
