// Stands in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): a
// service that turns the "com.google.firebase.MESSAGING_EVENT" intents it is started with into
// onMessageReceived / onDeletedMessages calls, and NEW_TOKEN intents into onNewToken.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onDeletedMessages() {}
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_NEW_TOKEN -> intent.getStringExtra("token")?.let { onNewToken(it) }
            ACTION_MESSAGING_EVENT -> if (intent.getStringExtra("message_type") == "deleted_messages") onDeletedMessages()
                else onMessageReceived(RemoteMessage(intent.extras ?: android.os.Bundle()))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
