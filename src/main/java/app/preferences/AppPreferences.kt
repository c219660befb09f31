package app.preferences

import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.inapp_review.AppReviewPromptState
import java.time.LocalDateTime

/**
 * The app's own settings and the signed-in cloud user, kept across runs (AppPreferencesImpl).
 */
interface AppPreferences {
    /** The signed-in cloud user, null when signed out. */
    var user: CloudUser?

    /** When the main screen was last shown. */
    var lastSeen: LocalDateTime?

    /** When the inbox was last opened, in seconds since the epoch; 0 when never. */
    var lastInboxOpened: Long
    fun getInboxTimestamp(): Long = lastInboxOpened
    fun setInboxLastSeen(seconds: Long) { lastInboxOpened = seconds }

    /** The user's switch for collecting logs (and sharing them with diagnostics). */
    var isLogsEnabled: Boolean
    val isLogSharingEnabled: Boolean get() = isLogsEnabled
    val isDebugMode: Boolean get() = isLogsEnabled

    /** The shape and panel count chosen during wall-mount setup, kept until the shape is configured. */
    var shapeId: String?
    fun savedShapeId(): String? = shapeId
    fun setSavedShapeId(id: String?) { shapeId = id }
    fun savedPanelCount(): Int
    fun setSavedPanelCount(count: Int)
    fun setPanelCount(count: Int) = setSavedPanelCount(count)

    fun loadAppReviewPromptState(): AppReviewPromptState
    fun saveAppReviewPromptState(state: AppReviewPromptState)
}
