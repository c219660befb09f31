/*
 * Receives Firebase Cloud Messaging callbacks, logs them and turns qualifying messages into system
 * notifications. onMessageReceived checks that a message carries a notification payload and a
 * "url" data entry, then showNotification posts what buildNotification assembles. The notification
 * takes its title, body and ticker from the payload, a tap action that opens the URL, a sound
 * choice, and an optional downloaded picture. Every notification is posted under the companion's
 * single notificationId.
 */
package com.jalvazo.platform.sky.services.cloud_messaging

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import channels.ViewModelFactoryInjector
import com.google.firebase.messaging.RemoteMessage
import com.jalvazo.platform.sky.R
import app.util.IntentLauncher
import app.util2.AppLogger
import java.io.IOException
import java.net.URL

class CloudMessagingService : CloudMessagingServiceBase() {
    private fun showNotification(message: RemoteMessage) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(notificationId, buildNotification(message))
    }

    private fun buildNotification(message: RemoteMessage): Notification? {
        // A data-only message has no notification payload, so null is returned and nothing is
        // built.
        val notification = message.notification ?: return null

        val url = message.data["url"]
        // When the payload names no channel, the PRODUCT_NEWS channel id is used.
        val channelId = notification.channelId ?: ViewModelFactoryInjector.PRODUCT_NEWS.id
        val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_jalvazo_icon_product)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setTicker(notification.ticker)
                .setAutoCancel(true)

        url?.let {
            // Tapping the notification fires an immutable intent that views the URL, and it can
            // fire only once; every such intent uses request code 1.
            val pendingIntent = PendingIntent.getActivity(
                    this,
                    1,
                    IntentLauncher.INSTANCE.createViewIntent(it),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(pendingIntent)
        }

        // The payload's sound value only switches sound on or off: any non-null value plays the
        // device's default notification sound, not the named one.
        if (notification.sound == null) {
            builder.setSound(null)
        } else {
            val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSound(defaultSound)
        }

        if (notification.imageUrl != null) {
            // The image is fetched synchronously on the calling thread. A malformed URL raises
            // MalformedURLException, which is an IOException, so it is logged like a failed
            // download and the notification is built without a picture.
            try {
                val imageUrl = URL(notification.imageUrl!!.toString())
                val bitmap = imageUrl.openStream().use { BitmapFactory.decodeStream(it) }
                // The expanded view shows the bitmap as the big picture with no large icon, and
                // the collapsed view shows it as the large icon.
                builder.setStyle(NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null as Bitmap?))
                builder.setLargeIcon(bitmap)
            } catch (exception: IOException) {
                AppLogger.warnWithCause(TAG, "Can't load image " + notification.imageUrl, exception)
            }
        }
        return builder.build()
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        AppLogger.verbose(TAG, "Deleted messages")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        AppLogger.verbose(TAG, "Received message: $message")
        // Messages lacking either the notification payload or the url entry are only logged and
        // never shown.
        if (message.notification != null && message.data["url"] != null) {
            showNotification(message)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.verbose(TAG, "GCM Token: $token")
    }

    companion object {
        private var notificationId = 0
        private val TAG = CloudMessagingService::class.simpleName!!
    }
}
