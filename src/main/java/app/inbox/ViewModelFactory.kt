package app.inbox

import androidx.lifecycle.LiveData
import com.jalvazo.platform.sky.model.inbox.InboxStatus
import inbox.AppInboxRepository

/** The inbox status store: create() fetches it again, store holds the latest one. */
interface ViewModelFactory : AppInboxRepository {
    suspend fun create()
    val store: LiveData<InboxStatus>

    override fun observeStatus() = store
    override suspend fun refreshStatus() = create()
}
