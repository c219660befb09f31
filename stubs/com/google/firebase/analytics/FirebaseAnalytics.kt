// Stands in for com.google.firebase.analytics.FirebaseAnalytics and its Kotlin extension
// Firebase.analytics (firebase-analytics): keeps the collection switch, user properties and the
// events logged while collection is on, in this process; nothing is sent anywhere.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics internal constructor() {
    @Volatile var isCollectionEnabled = true
        private set
    val userProperties = mutableMapOf<String, String?>()
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) { isCollectionEnabled = enabled }

    fun setUserProperty(name: String, value: String?) {
        if (isCollectionEnabled) synchronized(userProperties) { userProperties[name] = value }
    }

    fun logEvent(name: String, params: Bundle?) {
        if (isCollectionEnabled) synchronized(events) { events += name to params }
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
        const val SELECT_ITEM = "select_item"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
        const val ITEM_ID = "item_id"
        const val CONTENT_TYPE = "content_type"
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.instance
