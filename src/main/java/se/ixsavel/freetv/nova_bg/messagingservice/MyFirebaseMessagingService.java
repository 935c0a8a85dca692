/*
 * Receives push messages and new push tokens. A message that carries data queues a one-off
 * background job and then has PushNotificationHandler build a visible notification.
 */
package se.ixsavel.freetv.nova_bg.messagingservice;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import nova.core.utils.LogUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String PUSH_NOTIFICATION_LOG_TAG = "PushNotification";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getFrom gives the sender or topic of the message.
        LogUtils.logD(PUSH_NOTIFICATION_LOG_TAG, "New push received: " + remoteMessage.getFrom());

        // A message with an empty data payload is only logged: no job runs and no notification is
        // built here.
        if (remoteMessage.getData().size() > 0) {
            scheduleJob();

            /**
             * Generate the push notification
             */
            PushNotificationHandler.handleNotification(this, remoteMessage);
        }
    }

    @Override
    public void onNewToken(String newToken) {
        LogUtils.logD(PUSH_NOTIFICATION_LOG_TAG, "New push token received");
        sendRegistrationToServer(newToken);
    }

    private void sendRegistrationToServer(String token) {
        // There is nothing to do here for now
    }

    /**
     * Enqueue a one-time MyWorker job using WorkManager
     */
    private void scheduleJob() {
        OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        // Enqueuing returns at once; WorkManager runs MyWorker later on its own thread.
        WorkManager.getInstance().beginWith(myWorkRequest).enqueue();
    }
}
