/*
 * Watches the clipboard from a started service and, when copied text looks like a video link,
 * posts one notification that opens MainActivity on tap; any other copied text clears it instead.
 * onStartCommand installs the listener, which reads the first clip item and picks one of the two
 * static helpers by checkIsTikTokLink. The helpers share the static notificationManager;
 * showNewVideoNotification first runs initNotificationManager, so each post clears earlier ones
 * and recreates the channel.
 */
package com.valrarix.video.downloader.tiktok.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

public class CopyTextReceiver extends Service {

    /**
     * Static, and reassigned by every initNotificationManager call; it stays null until that
     * method first runs, which is why showNewVideoNotification calls it before use.
     */
    public static NotificationManager notificationManager;

    /** The one clipboard listener of this service; replaced on each start, removed on destroy. */
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    @Override
    public IBinder onBind(Intent arg0) {
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        Log.d("CLIP_", "onReceive");
        final ClipboardManager clipboardManager =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The listener of an earlier start is removed first, so a clip change runs this body once.
        clipboardManager.removePrimaryClipChangedListener(clipListener);
        clipboardManager.addPrimaryClipChangedListener(
                clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                    public void onPrimaryClipChanged() {
                        try {
                        ClipData clipData = clipboardManager.getPrimaryClip();
                        // A null clip or one with no items ends the callback without touching
                        // notifications, so the current prompt stays as it is.
                        if (clipData == null || clipData.getItemCount() <= 0) {
                            return;
                        }
                        ClipData.Item item = clipData.getItemAt(0);
                        if (item == null || item.getText() == null) {
                            return;
                        }
                        String text = item.getText().toString();

                        Log.d("CLIP_",text);

                        // Non-matching text cancels every notification of the app and deletes the
                        // channel, so copying anything else removes a pending link prompt.
                        if (checkIsTikTokLink(text)) {
                            showNewVideoNotification(CopyTextReceiver.this);
                        } else {
                            initNotificationManager(CopyTextReceiver.this);
                        }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        // START_STICKY lets the system recreate the service after a kill and call this again with
        // a null intent, which adds the listener again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipListener);
        super.onDestroy();
    }

    private boolean checkIsTikTokLink(String link) {
        return link.matches("http(s|):\\/\\/.*(tiktok|xzcs3zlph)\\.com.*\\/.*");
    }

    public static void showNewVideoNotification(CopyTextReceiver receiver) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.instance, "New video");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentText("Tap to download this video");

        // -1 is DEFAULT_ALL (sound, vibration, lights), which also sets FLAG_SHOW_LIGHTS.
        builder.setDefaults(-1);

        builder.setShowWhen(false);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setLargeIcon(BitmapFactory.decodeResource(receiver.getResources(), R.mipmap.ic_launcher));
        builder.setPriority(1);

        Intent intent = new Intent(receiver, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every post reuse and update one
        // PendingIntent; FLAG_IMMUTABLE is added only from API 23, where it exists.
        builder.setContentIntent(PendingIntent.getActivity(receiver, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT));

        initNotificationManager(receiver);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("New video", "New video", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);

            builder.setChannelId("New video");
            // Alternating off and on durations in milliseconds: no delay, then three 100 ms pulses
            // split by 250 ms pauses.
            builder.setVibrate(new long[]{0, 100, 250, 100, 250, 100});
        }
        notificationManager.notify(12, builder.build());
    }

    /**
     * Also called for non-link text, so it is how the prompt is cleared; on O and later it deletes
     * the "New video" channel, which showNewVideoNotification then creates again.
     */
    public static void initNotificationManager(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel("New video");
        }
        notificationManager.cancelAll();
    }
}
