package app.inbox2

import com.jalvazo.platform.sky.model.inbox.InboxStatus

/** Reads the account's inbox status (unread messages) from the cloud. */
interface InboxStatusApiStub {
    suspend fun getInboxStatus(deviceId: Long?): InboxStatus
}
