package messaging

import com.google.firebase.messaging.FirebaseMessaging

/** Push messaging through Firebase Cloud Messaging: enabling it lets the token registration run. */
class DefaultMessaging : Messaging {
    override var isEnabled: Boolean
        get() = FirebaseMessaging.getInstance().isAutoInitEnabled
        set(value) { FirebaseMessaging.getInstance().isAutoInitEnabled = value }
}
