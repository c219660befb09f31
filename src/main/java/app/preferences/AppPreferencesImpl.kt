/*
 * Keeps each stored setting under its own key in a private SharedPreferences file opened on the
 * application context. Reads fall back to fixed defaults (null, 0 or false) when a key is absent.
 * Every write goes through edit, which saves with apply. Timestamps are stored as
 * LocalDateTime.toString text and read back with LocalDateTime.parse, and the signed-in user is
 * stored as Gson JSON of its preference entity.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import com.jalvazo.platform.sky.data.preferences.delegates.CloudUserPreferenceEntity
import com.jalvazo.platform.sky.data.preferences.delegates.CloudUserPreferenceMapper
import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.inapp_review.AppReviewPromptState
import java.time.LocalDateTime

/**
 * AppPreferences in the app's SharedPreferences file "AppPreferences".
 */
class AppPreferencesImpl(context: Context) : AppPreferences {
    /**
     * The application context is used so that this instance never holds on to an Activity.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
    private val gson = com.google.gson.Gson()

    /**
     * The user is decoded on every read: the JSON becomes a CloudUserPreferenceEntity, which is
     * then mapped to a CloudUser. Setting null removes the key, so the next read returns null.
     */
    override var user: CloudUser?
        get() = prefs.getString(KEY_USER, null)?.let {
            CloudUserPreferenceMapper.toCloudUser(gson.fromJson(it, CloudUserPreferenceEntity::class.java))
        }
        set(value) = edit { if (value == null) remove(KEY_USER) else putString(KEY_USER, gson.toJson(CloudUserPreferenceMapper.toPreferenceEntity(value))) }

    /**
     * Writing null stores a null string, which SharedPreferences treats as removing the key, so
     * later reads return null.
     */
    override var lastSeen: LocalDateTime?
        get() = time(KEY_LAST_SEEN)
        set(value) = edit { putString(KEY_LAST_SEEN, value?.toString()) }

    /**
     * The default of 0L stands for an inbox that was never opened.
     */
    override var lastInboxOpened: Long
        get() = prefs.getLong(KEY_INBOX, 0L)
        set(value) = edit { putLong(KEY_INBOX, value) }

    override var isLogsEnabled: Boolean
        get() = prefs.getBoolean(KEY_LOGS, false)
        set(value) = edit { putBoolean(KEY_LOGS, value) }

    override var shapeId: String?
        get() = prefs.getString(KEY_SHAPE, null)
        set(value) = edit { putString(KEY_SHAPE, value) }

    /**
     * Returns 0 when no count has been saved.
     */
    override fun savedPanelCount(): Int = prefs.getInt(KEY_PANELS, 0)

    override fun setSavedPanelCount(count: Int) = edit { putInt(KEY_PANELS, count) }

    /**
     * Reads five timestamps from the keys app_review_0 to app_review_4. The index must match the
     * list order in saveAppReviewPromptState; for example, index 2 is the setup-failure time.
     */
    override fun loadAppReviewPromptState() = AppReviewPromptState(
        time(KEY_REVIEW + 0), time(KEY_REVIEW + 1), time(KEY_REVIEW + 2), time(KEY_REVIEW + 3), time(KEY_REVIEW + 4)
    )

    override fun saveAppReviewPromptState(state: AppReviewPromptState) = edit {
        // The position in this list becomes the key suffix, so reordering it would mix up the
        // fields on the next load.
        listOf(state.lastTimeAppReviewPromptWasRequested, state.lastDeviceSetupSuccessTimestamp,
            state.lastDeviceSetupFailureTimestamp, state.lastTimeUserLikedDeviceApp, state.lastTimeUserDislikedDeviceApp)
            .forEachIndexed { i, t -> putString(KEY_REVIEW + i, t?.toString()) }
    }

    /**
     * Returns null when the key is absent. Text that LocalDateTime.parse rejects throws
     * DateTimeParseException.
     */
    private fun time(key: String): LocalDateTime? = prefs.getString(key, null)?.let(LocalDateTime::parse)

    /**
     * All puts made in one block go through a single editor and are saved together by apply.
     */
    private inline fun edit(block: SharedPreferences.Editor.() -> Unit) = prefs.edit().apply(block).apply()

    private companion object {
        const val KEY_USER = "cloud_user"
        const val KEY_LAST_SEEN = "last_seen"
        const val KEY_INBOX = "inbox_last_opened"
        const val KEY_LOGS = "logs_enabled"
        const val KEY_SHAPE = "saved_shape_id"
        const val KEY_PANELS = "saved_panel_count"
        const val KEY_REVIEW = "app_review_"
    }
}
