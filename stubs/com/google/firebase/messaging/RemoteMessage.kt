// Stands in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a push message
// read from the extras Firebase delivers it in ("gcm.n.*" for the notification, the other plain
// keys for the data).
package com.google.firebase.messaging

import android.net.Uri
import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String> by lazy {
        bundle.keySet().filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" && it != "message_type" && it != "collapse_key" }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
    }

    val notification: Notification? by lazy {
        if (bundle.keySet().any { it.startsWith("gcm.n.") }) Notification(bundle) else null
    }

    class Notification internal constructor(b: Bundle) {
        val title: String? = b.getString("gcm.n.title")
        val body: String? = b.getString("gcm.n.body")
        val ticker: String? = b.getString("gcm.n.ticker")
        val channelId: String? = b.getString("gcm.n.android_channel_id")
        val sound: String? = b.getString("gcm.n.sound2") ?: b.getString("gcm.n.sound")
        val imageUrl: Uri? = b.getString("gcm.n.image")?.let(Uri::parse)
    }

    override fun toString() = "RemoteMessage(data=$data, title=${notification?.title})"
}
