/*
 * Publishes the inbox status as LiveData. It starts at InboxStatus(0) and is replaced by the
 * result of inboxApi.getInboxStatus for the stored inbox timestamp. The first read of store forces
 * the lazy status, which launches that request on appScope, and calling create() runs the same
 * request again.
 */
package app.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.inbox2.InboxStatusApiStub
import app.preferences.AppPreferences
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.inbox.InboxStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InboxViewModel2(
    private val appScope: CoroutineScope,
    private val appSharedPreferences: AppPreferences,
    private val inboxApi: InboxStatusApiStub
) : ViewModelFactory {

    override suspend fun create() {
        status.value = inboxApi.getInboxStatus(
            appSharedPreferences.getInboxTimestamp()
        )
    }

    /**
     * Each read builds a new distinctUntilChanged wrapper over status, so its observers skip a
     * value equal to the previous one.
     */
    override val store: LiveData<InboxStatus>
        get() = status.distinctUntilChanged()

    private val status: MutableLiveData<InboxStatus> by lazy {
        val liveData = MutableLiveData<InboxStatus>(InboxStatus(0))

        appScope.launch() {
            // Only CloudCommunicationException is caught, and any other failure from create()
            // propagates to appScope.
            try {
                create()
            } catch (e: CloudCommunicationException) {
                // Keep the initial status when the cloud request fails
            }
        }

        liveData
    }
}
