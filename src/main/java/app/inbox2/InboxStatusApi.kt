/*
 * The inbox status for a device id, which may be null.
 */
package app.inbox2

import com.jalvazo.platform.sky.model.inbox.InboxStatus


interface InboxStatusApi {
suspend fun getInboxStatus(deviceId: Long?): InboxStatus
}
