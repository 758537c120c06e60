/*
 * Builds NotificationCompat builders for a one-shot notification and for an ongoing progress
 * notification from a NotificationBuilderConfig. Both attach an optional view intent through
 * createPendingIntent and, on API 26+, register the channel through createNotification. Neither
 * posts anything: the returned builder still has to be built and posted.
 */
package fieldagent.libraries.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

object NotificationUtil
{
    // Registers a channel with the given id and importance. If that id already exists, Android
    // keeps the existing importance and only updates the name. Channels exist only from API 26,
    // hence the annotation and the callers' version checks.
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotification(info: NotificationInfo): NotificationChannel {
        val channel = NotificationChannel(info.channelId, info.channelName, info.importanceLevel)
        info.notificationManager.createNotificationChannel(channel)
        info.builder.setChannelId(channel.id)

        return channel
    }
    private fun createPendingIntent(context: Context, uri: Uri): PendingIntent
    {
        val intent = Intent().setData(uri).setAction(Intent.ACTION_VIEW)

        // The request code is always 0, so taps to equal intents (same action and URI) share one
        // PendingIntent. API 31+ requires a mutability flag, while older versions cancel the
        // earlier PendingIntent and create a new one.
        return PendingIntent.getActivity(context, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT)
    }
    fun createNotificationBuilder(config: NotificationBuilderConfig): NotificationCompat.Builder
    {
        val notificationManager = config.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = NotificationCompat.Builder(config.context, config.channelId)
            .setContentTitle(config.contentTitle)
            .setColor(config.progressBarColor)
            .setContentText(config.contentText)
            .setAutoCancel(config.autoCancel)

        if (null != config.clickDestination) notificationBuilder.setContentIntent(createPendingIntent(config.context, config.clickDestination))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) notificationBuilder.setSmallIcon(config.smallIcon)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotification(NotificationInfo(
            config.channelId,
            config.channelName,
            notificationManager,
            notificationBuilder,
            config.importanceLevel
        ))

        return notificationBuilder
    }
    // Same setup as createNotificationBuilder but without content text or auto-cancel. The
    // notification is ongoing, so the user cannot swipe it away, and it starts with a determinate
    // bar at 0 of 100, a scale that fits a 0–100 percentage.
    fun createInProgressNotificationBuilder(config: NotificationBuilderConfig): NotificationCompat.Builder
    {
        val notificationManager = config.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = NotificationCompat.Builder(config.context, config.channelId)
            .setContentTitle(config.contentTitle)
            .setColor(config.progressBarColor)
            .setOngoing(true)
            .setProgress(100, 0, false)

        if (null != config.clickDestination) notificationBuilder.setContentIntent(createPendingIntent(config.context, config.clickDestination))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) notificationBuilder.setSmallIcon(config.smallIcon)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotification(NotificationInfo(
            config.channelId,
            config.channelName,
            notificationManager,
            notificationBuilder,
            config.importanceLevel
        ))

        return notificationBuilder
    }
}
