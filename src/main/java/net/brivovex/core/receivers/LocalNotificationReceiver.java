/*
 * Shows a prebuilt notification from a broadcast about a job trigger, but only if the trigger's
 * job is still accepted. Each broadcast carries the Notification, its id, and the trigger's type
 * and id as extras under the key constants below. The matching JobTriggerDateTime record is looked
 * up in ObjectBox and deleted once handled.
 */
package net.brivovex.core.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import net.brivovex.core.business.helpers.ObjectBox;
import net.brivovex.core.business.models.v2.JobTriggerDateTime;

public class LocalNotificationReceiver extends BroadcastReceiver {
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";
    public static String TRIGGER_ID = "trigger-id";
    public static String TRIGGER_TYPE = "trigger-type";
    public static String CHANNEL_ID = "fieldagent-jobs-ready";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26, a notification posts only to an existing channel, so the channel is created
        // before notify; its id string equals CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("fieldagent-jobs-ready",
                    "Reserved Jobs Ready",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            if (notificationManager != null) notificationManager.createNotificationChannel(channel);
        }
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        long id = intent.getLongExtra(NOTIFICATION_ID, 0);
        boolean shouldShow = false;
        String triggerType = intent.getStringExtra(TRIGGER_TYPE);
        long triggerId = intent.getLongExtra(TRIGGER_ID, 0);

        // A missing trigger-id extra gives triggerId 0, which skips the lookup and leaves
        // shouldShow false.
        if ((triggerType.equals("datetime") || triggerType.equals("execute")) && triggerId > 0) {
            JobTriggerDateTime dateTime = ObjectBox.boxFor(JobTriggerDateTime.class).get(triggerId);
            if (dateTime != null) {
                shouldShow = dateTime.job.getTarget() != null && dateTime.job.getTarget().isAccepted();
                // The record is removed whenever it is found, even when its job isn't accepted, so
                // a repeat broadcast for the same trigger shows nothing.
                ObjectBox.boxFor(JobTriggerDateTime.class).remove(dateTime);
            }
        }

        if (notificationManager != null && shouldShow) {
            // The long id is narrowed to int, which keeps its low 32 bits: 4294967297 becomes 1.
            notificationManager.notify((int) id, notification);
        }
    }
}
