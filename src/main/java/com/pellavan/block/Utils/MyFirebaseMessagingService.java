/*
 * Turns every incoming Firebase Cloud Messaging message into the same local notification, and
 * queues a one-time MyWorker job when the message carries data. onMessageReceived works in order:
 * it logs the sender, enqueues the worker for a non-empty data map, and builds a PendingIntent
 * that reopens MainActivity. It then creates channel "222" on Android O and later and posts
 * notification 101. Token refreshes are logged and followed by a call to sendRegistrationToServer.
 */
package com.pellavan.block.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pellavan.block.puzzle.games.MainActivity;
import com.pellavan.block.puzzle.games.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Firebase calls this for data messages in any app state; notification-only messages reach it
     * only while the app is in the foreground.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Hand the payload off to a background worker.
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();

            // No input data is attached, so the worker receives none of the payload. The
            // no-argument getInstance needs WorkManager already initialized, which
            // PreferenceManager.onCreate does before any service starts.
            WorkManager
                    .getInstance()
                    .beginWith(workRequest)
                    .enqueue();
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with the same intent yields the same PendingIntent each time, and
        // FLAG_ONE_SHOT lets it fire once. CLEAR_TOP drops any activities above an existing
        // MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // The builder below posts to channel "222", so on API 26 and later that channel must exist
        // first; creating it again on later messages keeps any importance the user changed.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            String id = "222";
            NotificationChannel mChannel = new NotificationChannel(id, "my_channel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
        // The literal "222" must match the channel id created above, and releases before O ignore
        // it. The large-icon cast requires ic_launcher to resolve to a BitmapDrawable.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "222")
                        .setContentTitle(getString(R.string.fcm_message))
                        .setAutoCancel(true)
                        .setLargeIcon(((BitmapDrawable) getDrawable(R.mipmap.ic_launcher)).getBitmap())
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setContentText("Play This Game")
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);


        // The fixed id 101 makes each message replace the previous notification instead of adding
        // another.
        notificationManager.notify(101/* ID of notification */, notificationBuilder.build());



        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Called when the registration token is refreshed.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer();
    }

    public final void sendRegistrationToServer() {
    }
}
