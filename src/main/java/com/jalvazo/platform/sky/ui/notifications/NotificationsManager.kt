/*
 * Registers one notification channel for each constant of ViewModelFactoryInjector, using that
 * constant's id, title resource and importance.
 */
package com.jalvazo.platform.sky.ui.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import channels.ViewModelFactoryInjector

/** Creates the app's notification channels (Android 8 and later) at start-up. */
class NotificationsManager(private val notificationManager: NotificationManager) {
    fun initNotificationCategories(context: Context) {
        // Notification channels do not exist below API 26, so nothing is created there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        ViewModelFactoryInjector.values().forEach {
            notificationManager.createNotificationChannel(NotificationChannel(it.id, context.getString(it.title), it.importance))
        }
    }
}
