package app.inbox2

import com.jalvazo.platform.sky.model.inbox.InboxStatus

interface InboxStatusApiStub {
    /**
     * Same call as InboxStatusApiImpl, answered as the app's InboxStatus.
     */
    suspend fun getInboxStatus(deviceId: Long?): InboxStatus
}
