package com.jalvazo.platform.sky.ui.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.jalvazo.platform.R

/**
 * The app's notification channels; push messages without a channel of their own go to product news.
 */
class NotificationsManager(private val notificationManager: NotificationManager) {
    fun initNotificationCategories(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(
                CHANNEL_PRODUCT_NEWS, context.getString(R.string.notification_channel_product_news),
                NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    companion object {
        const val CHANNEL_PRODUCT_NEWS = "product_news"
    }
}
