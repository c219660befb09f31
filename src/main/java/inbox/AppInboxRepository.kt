package inbox

import androidx.lifecycle.LiveData
import com.jalvazo.platform.sky.model.inbox.InboxStatus

/** The inbox status the device list shows as its unread badge. */
interface AppInboxRepository {
    fun observeStatus(): LiveData<InboxStatus>
    suspend fun refreshStatus()
}
