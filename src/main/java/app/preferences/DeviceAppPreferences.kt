package app.preferences

import android.content.Context
import java.time.LocalDateTime

/** One device's own settings on the phone, kept by device id (AppModule's createLanguage gives them). */
interface DeviceAppPreferences {
    fun isPromptShown(): Boolean
    fun setPromptShown(shown: Boolean)
    /** When the device's layout prompt became due: its last sync after setup, null before. */
    fun promptTime(): LocalDateTime?
    fun setLastSync(time: LocalDateTime)
    fun setPending(pending: Boolean)
    fun setEnabledAppsCount(count: Int)
}

/** DeviceAppPreferences in a SharedPreferences file of its own per device. */
class DeviceAppPreferencesImpl(context: Context, deviceId: String) : DeviceAppPreferences {
    private val prefs = context.applicationContext.getSharedPreferences("Device_$deviceId", Context.MODE_PRIVATE)

    override fun isPromptShown() = prefs.getBoolean("prompt_shown", false)
    override fun setPromptShown(shown: Boolean) = prefs.edit().putBoolean("prompt_shown", shown).apply()
    override fun promptTime(): LocalDateTime? = prefs.getString("last_sync", null)?.let(LocalDateTime::parse)
    override fun setLastSync(time: LocalDateTime) = prefs.edit().putString("last_sync", time.toString()).apply()
    override fun setPending(pending: Boolean) = prefs.edit().putBoolean("pending", pending).apply()
    override fun setEnabledAppsCount(count: Int) = prefs.edit().putInt("enabled_apps", count).apply()
}
