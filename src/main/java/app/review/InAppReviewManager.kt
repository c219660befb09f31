/*
 * Decides when to show the Play in-app review prompt and records the signals that gate it. Prompt
 * state is loaded from preferences once. It is then updated from the analytics event session and
 * from the device list, and saved back after each change. requestReview checks the enabled flag
 * and the state's own rule before fetching review info and launching it on the activity that is
 * currently started. Lifecycle callbacks track that activity. After a launch that does not throw,
 * an analytics event is logged and the request time is stored.
 */
package app.review

import android.app.Activity
import android.app.Application
import android.content.Context
import app.analytics.AnalyticsTracker
import app.device.repository.DeviceListRepository
import app.preferences.AppPreferences
import app.util2.AppLogger
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.inapp_review.AppReviewSource
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class InAppReviewManager(
    private val context: Context,
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context),
    private val appSharedPreferences: AppPreferences,
    private val appAnalytics: AnalyticsTracker,
    private val applicationScope: CoroutineScope,
    deviceListRepository: DeviceListRepository
) : AppReviewController {
    /**
     * Starts disabled, so requestReview returns early until setEnabled(true) is called.
     */
    private var enabled = false

    /**
     * Every change replaces this with a copy and saves it at once, so the in-memory state matches
     * what is persisted.
     */
    private var promptState = appSharedPreferences.loadAppReviewPromptState()
    /**
     * Holds a weak reference so a stopped activity is not retained. It holds null while no
     * activity is started.
     */
    private var activityRef: WeakReference<Activity?> = WeakReference(null)

    init {
        applicationScope.launch {
            // Collects the session's events for as long as applicationScope lives, and passes each
            // one to PromptEventHandler.
            appAnalytics.getSession().collect(PromptEventHandler())
        }

        applicationScope.launch {
            // Checked once at construction: the device list is watched only when neither a setup
            // success nor a setup failure has ever been recorded.
            if (promptState.lastDeviceSetupFailureTimestamp == null &&
                promptState.lastDeviceSetupSuccessTimestamp == null
            ) {
                // distinctUntilChanged forwards only changes in ownership, so updates mapping to
                // false, false, true reach the handler as false then true. The `this` passed below
                // is the launched coroutine's own scope, which lets the handler cancel it.
                DeviceSetupFlow(deviceListRepository.observeDevices().asFlow()).distinctUntilChanged()
                    .collect(OwnedDeviceHandler(this))
            }
        }

        // The context must be the Application instance; any other Context makes this cast throw.
        val application = context as Application
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleListener {
            override fun onActivityStarted(activity: Activity) {
                activityRef = WeakReference(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                // Clears the reference only if the stopped activity is the tracked one. If
                // activity B starts before A stops, B stays tracked.
                if (activityRef.get() == activity) {
                    activityRef = WeakReference(null)
                }
            }
        })
    }

    override fun requestReview(requestedFrom: AppReviewSource) {
        if (!enabled) {
            AppLogger.verbose(TAG, "In-App Review is Disabled")
            return
        }

        if (promptState.canDisplayAppReviewPrompt(requestedFrom)) {
            launchReviewFlow(requestedFrom)
        } else {
            AppLogger.warn(TAG, "It's not time to show in-app review prompt yet.")
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private fun launchReviewFlow(source: AppReviewSource) {
        applicationScope.launch {
            try {
                AppLogger.verbose(TAG, "Requesting in-app review prompt")
                // The review info is fetched before an activity is needed. Any exception from here
                // on is caught below and only logged.
                val reviewInfo = reviewManager.requestReview()

                // With no started activity, the prompt is dropped without logging or stamping, so
                // a later request is not held back by this one.
                val activity = activityRef.get() ?: return@launch

                reviewManager.launchReview(activity, reviewInfo)

                // Runs only when launchReview returns without throwing.
                logPromptRequest(source)
            } catch (e: Exception) {
                AppLogger.warnWithCause(TAG, "Error during launching app review prompt", e)
            }
        }
    }

    private fun logPromptRequest(source: AppReviewSource) {
        // This when has no else branch, so adding a new AppReviewSource value stops compilation
        // until it is mapped here.
        val analyticsSource = when (source) {
            AppReviewSource.MarketScreen -> AppEvent.AppReviewSource.MARKET_SCREEN
            AppReviewSource.ManageDeviceScreen -> AppEvent.AppReviewSource.MANAGE_DEVICE_SCREEN
        }
        appAnalytics.logEvent(AppEvent.InAppReviewRequested(analyticsSource))

        // Stores the request time and persists it, so canDisplayAppReviewPrompt sees the updated
        // state.
        promptState = promptState.copy(lastTimeAppReviewPromptWasRequested = LocalDateTime.now())
        appSharedPreferences.saveAppReviewPromptState(promptState)
    }

    private inner class PromptEventHandler : FlowCollector<AppEvent> {
        override suspend fun emit(value: AppEvent) {
            handleEvent(value)
        }

        /**
         * Each recognised event sets one timestamp to now and saves the state. All other events
         * are ignored.
         */
        private suspend fun handleEvent(event: AppEvent) {
            when (event) {
                is AppEvent.DeviceSetupSuccess -> {
                    AppLogger.verbose(TAG, "Got Event: Device setup success ${event.name}")
                    promptState = promptState.copy(
                        lastDeviceSetupSuccessTimestamp = LocalDateTime.now()
                    )
                    appSharedPreferences.saveAppReviewPromptState(promptState)
                }
                is AppEvent.DeviceSetupFail -> {
                    AppLogger.verbose(TAG, "Got Event: Device setup fail ${event.name}")
                    promptState = promptState.copy(
                        lastDeviceSetupFailureTimestamp = LocalDateTime.now()
                    )
                    appSharedPreferences.saveAppReviewPromptState(promptState)
                }
                is AppEvent.LikeApp -> {
                    AppLogger.verbose(TAG, "Got Event: User liked an app ${event.appPackage} / ${event.name}")
                    promptState = promptState.copy(lastTimeUserLikedDeviceApp = LocalDateTime.now())
                    appSharedPreferences.saveAppReviewPromptState(promptState)
                }
                is AppEvent.DislikeApp -> {
                    AppLogger.verbose(TAG, "Got Event: User disliked an app ${event.appPackage} / ${event.name}")
                    promptState = promptState.copy(lastTimeUserDislikedDeviceApp = LocalDateTime.now())
                    appSharedPreferences.saveAppReviewPromptState(promptState)
                }
                else -> {}
            }
        }
    }

    // Marks a device setup as done once the user owns a device, then stops watching
    private inner class OwnedDeviceHandler(
        private val scope: CoroutineScope
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleOwnership(value)
        }

        /**
         * On the first true value, this records a setup success, saves it, and cancels the
         * coroutine launched in init, which ends the device-list collection. A false value only
         * logs.
         */
        private suspend fun handleOwnership(owns: Boolean) {
            if (owns) {
                AppLogger.verbose(TAG, "Whoa, user owns a device!")
                promptState = promptState.copy(lastDeviceSetupSuccessTimestamp = LocalDateTime.now())
                appSharedPreferences.saveAppReviewPromptState(promptState)
                scope.cancel()
            } else {
                AppLogger.verbose(TAG, "User has no devices")
            }
        }
    }

    /**
     * Turns the device-list flow into a Boolean flow by wrapping the downstream collector. Each
     * collect subscribes to upstream again.
     */
    private class DeviceSetupFlow(
        private val upstream: Flow<List<JalvaZoDevice>>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(DeviceSetupFilter(collector))
        }
    }

    // Emits whether any of the user's own devices has Wi-Fi configured
    private class DeviceSetupFilter(private val collector: FlowCollector<Boolean>) : FlowCollector<List<JalvaZoDevice>> {
        override suspend fun emit(value: List<JalvaZoDevice>) {
            // An empty list gives false. So does a list whose only configured device has isMine
            // false.
            val hasConfiguredWifiDevice = value.any { it.isMine && it.isWifiConfigured }
            collector.emit(hasConfiguredWifiDevice)
        }
    }

    companion object {
        /**
         * simpleName is non-null for this named class, so the !! never fails.
         */
        private val TAG = InAppReviewManager::class.simpleName!!
    }
}
