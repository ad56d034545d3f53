/*
 * Turns a finished Firebase Messaging topic task into a single debug line under the
 * NotificationChannelFactory tag. The wording comes from the action code and the task's success
 * flag.
 */
package app.topicsubscription;

import app.util.AppGlobals;

import app.service.Logger2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the outcome of a topic subscribe (action 0) or unsubscribe request.
 */
public final class TopicSubscriber implements OnCompleteListener {

    // 0 subscribes to the topic, any other value unsubscribes
    public final int action;

    public final String topic;

    /**
     * Argument order is topic then action, the reverse of the field order.
     */
    public TopicSubscriber(String str, int i) {
        this.action = i;
        this.topic = str;
    }

    @Override
    public void onComplete(Task task) {
        String str;
        int i = this.action;
        String str2 = this.topic;
        switch (i) {
            case 0:
                // Kotlin not-null checks throw before anything is logged if the topic or the task
                // is null.
                Intrinsics.checkNotNullParameter(str2, "$topic");
                Intrinsics.checkNotNullParameter(task, "task");
                // For a topic named alerts, this logs "Subscribed to topic alerts" or "Subscribe
                // failed for topic alerts". No exception detail is included.
                if (task.isSuccessful()) {
                    str = "Subscribed to";
                } else {
                    str = "Subscribe failed for";
                }
                Logger2 logger2 = AppGlobals.LOGGER;
                Logger2.d("NotificationChannelFactory", str + " topic " + str2);
                return;
            default:
                Intrinsics.checkNotNullParameter(str2, "$topic");
                Intrinsics.checkNotNullParameter(task, "task");
                // Any nonzero action lands here, producing for example "Unsubscribed from topic
                // alerts".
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
