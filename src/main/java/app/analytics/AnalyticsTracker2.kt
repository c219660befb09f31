/*
 * Sends screen views, UI actions, custom events and user properties to Firebase Analytics, and
 * writes a verbose log line for each of the first three. On construction it starts collecting the
 * account repository's user LiveData as a flow, mirroring each value into a logged-in user
 * property, and records once whether notification permission is held. UI actions and app events
 * are also emitted into in-memory shared flows from coroutines on the external scope. getSession
 * exposes only the app-event flow.
 */
package app.analytics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.asFlow
import app.account.AccountRepository
import app.util2.AppLogger
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.analytics.UiAction
import com.jalvazo.platform.sky.model.analytics.UiEvent
import com.jalvazo.platform.sky.model.analytics.UiObject
import com.jalvazo.platform.sky.model.analytics.UserProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AnalyticsTracker2(
    externalScope: CoroutineScope,
    context: Context,
    cloudUserRepository: AccountRepository
) : AnalyticsTracker {

    private val scope = externalScope
    private val analytics = Firebase.analytics

    /**
     * Shared flows with no replay and no buffer: emit suspends until every current subscriber has
     * taken the value, and events sent while nobody collects are dropped.
     */
    private val appEvents = MutableSharedFlow<AppEvent>()
    private val uiEvents = MutableSharedFlow<UiEvent>()

    init {
        scope.launch {
            // Runs for as long as the external scope lives. Each emitted user, null included, is
            // stored in its string form, so a missing user becomes "null".
            cloudUserRepository.observeUser().asFlow().collect {
                setUserProperty(UserProperty.IsLoggedIn.INSTANCE, "$it")
            }
        }

        // Below Android 13 the POST_NOTIFICATIONS runtime permission does not exist, so it counts
        // as granted. The value is read only here, once per instance.
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        setUserProperty(UserProperty.IsNotificationPermissionGranted.INSTANCE, granted.toString())
    }

    override fun logCustomEvent(screenClass: String, screenName: String) {
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                FirebaseAnalytics.Param.SCREEN_CLASS to screenClass,
            )
        )

        AppLogger.verbose(LOG_TAG, "ScreenView Recorded: $screenClass, $screenName")
    }

    override fun setOptOut(optOut: Boolean) {
        // Opting out means disabling collection, so the flag is inverted.
        analytics.setAnalyticsCollectionEnabled(!optOut)
    }

    override fun logUiAction(uiObject: UiObject, action: UiAction) {
        analytics.logEvent(
            FirebaseAnalytics.Event.SELECT_ITEM, bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to uiObject.itemId,
                FirebaseAnalytics.Param.CONTENT_TYPE to "ui event",
                "ui_action" to action.toString(),
            )
        )
        // Emitting in a new coroutine keeps this method non-suspending even when a collector is
        // slow.
        scope.launch {
            UiEvent(uiObject, action).also {
                uiEvents.emit(it)
            }
        }
        AppLogger.verbose(LOG_TAG, "Ui Event recorded: ${uiObject.itemId} $action")
    }

    override fun logEvent(event: AppEvent) {
        // Each entry of params is spread into bundleOf as a key-value pair keyed by its name.
        analytics.logEvent(event.name, bundleOf(*event.params.toList().toTypedArray()))
        scope.launch {
            appEvents.emit(event)
        }
        AppLogger.verbose(LOG_TAG, "Event recorded: ${event.name}")
    }

    override fun getSession(): Flow<AppEvent> {
        return appEvents
    }

    override fun setUserProperty(property: UserProperty, value: String) {
        analytics.setUserProperty(property.name, value)
    }

    companion object {
        private val LOG_TAG = AnalyticsTracker2::class.simpleName!!
    }
}
