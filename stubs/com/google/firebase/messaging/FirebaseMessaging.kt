// Stands in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging): the
// process-wide switch that lets push registration start.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    @Volatile var isAutoInitEnabled = false

    companion object {
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance() = instance
    }
}
