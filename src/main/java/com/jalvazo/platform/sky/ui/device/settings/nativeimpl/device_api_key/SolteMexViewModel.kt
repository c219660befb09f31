package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.network.errors.CommunicationError
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.DeviceUser
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.model.UserGroup
import com.jalvazo.platform.sky.model.UserOrigin
import com.jalvazo.platform.sky.model.analytics.AppEvent
import app.di5.RegionDeviceFactory
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle

/**
 * ViewModel for managing a device's API key.
 *
 * Handles:
 * - Loading the device's local integration user
 * - Exposing the API key of that user
 * - Creating or replacing the API key
 * - Tracking key creation analytics
 * - Reporting errors and an already existing key
 *
 * @property device The network device for which the API key is managed
 * @property analytics Tracker for logging key creation events
 */
class SolteMexViewModel(
    private val device: DtoNetworkDevice,
    deviceUserRepoProvider: RegionDeviceFactory,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Passed to the load launch in currentUserLazy; exposed to the UI through getLoadingState().
     */
    private val loadingState = MutableLiveData(true)
    private val creatingState = MutableLiveData(false)
    private val errorEvent = EventChannel<CommunicationError>()
    private val docsLinkEvent = EventChannel<String>()
    private val keyExistsEvent = EventChannel<Unit>()

    private val deviceUserRepository = deviceUserRepoProvider.createRegionDevice(device)

    /**
     * Current integration user for the device.
     * Lazily initialized; when first accessed it looks up the local
     * integration user among the device's users.
     */
    private val currentUserLazy = lazy {
        // Starts at null; apiKey below reads this state during construction, so the lookup runs as
        // soon as the ViewModel is built. This property must stay declared above apiKey, or the
        // lazy is still unset when apiKey is initialized.
        MutableLiveData<DeviceUser?>(null).apply {
            viewModelScope.launchWithLifecycle(loadingState) {
                try {
                    // With no local integration user, the state stays null and createApiKey
                    // creates a key instead of replacing one.
                    val user = (deviceUserRepository.loadGroups() as List<DeviceUser>).firstOrNull { it.isLocalIntegrationUser() }
                    if (user != null) {
                        this@apply.value = user
                    }
                } catch (e: DeviceCommunicationException) {
                    // On failure the state stays null; only the error event reports it.
                    errorEvent.send(e.communicationError)
                }
            }
        }
    }

    private fun getCurrentUserState(): MutableLiveData<DeviceUser?> = currentUserLazy.value

    /**
     * Extracts the API key from the current user data.
     * Automatically updates when current user changes.
     */
    private val apiKey = getCurrentUserState().map { it?.key }

    /**
     * Checks if a user belongs to the integration group with local origin.
     *
     * @return true if the user is a local integration user, false otherwise
     */
    private fun DeviceUser.isLocalIntegrationUser(): Boolean {
        return group == UserGroup.Integration && origin == UserOrigin.Local
    }

    /**
     * Loads the integration user from the device repository.
     * @throws DeviceCommunicationException if communication with device fails
     */
    private suspend fun loadIntegrationUser() {
        val user = deviceUserRepository.saveGroup(UserGroup.Integration) as DeviceUser
        // postValue lands asynchronously, so the value may not be visible yet when analytics is
        // logged below.
        getCurrentUserState().postValue(user)
    }

    /**
     * Passes the id of the current integration user to the repository.
     * @param key The user id
     * @throws DeviceCommunicationException if communication with device fails
     */
    private suspend fun storeApiKey(key: String) {
        deviceUserRepository.joinGroup(key)
    }

    /**
     * Creates a new API key for the device, replacing the current one when a user is loaded.
     * When a user is already loaded and [recreate] is false, only the key-exists event is sent.
     */
    fun createApiKey(recreate: Boolean = false) {
        // Without recreate, an existing key is never replaced; only keyExistsEvent fires.
        if (getCurrentUserState().value != null && !recreate) {
            keyExistsEvent.send(Unit)
            return
        }

        viewModelScope.launchWithLifecycle(creatingState) {
            try {
                // Captured before loadIntegrationUser overwrites the state. Read afterwards, it
                // would be non-null after every successful load, and every creation would be
                // logged as a change.
                val userExists = if (getCurrentUserState().value != null) {
                    storeApiKey(getCurrentUserState().value!!.id)
                    true
                } else {
                    false
                }

                // Refresh user state
                loadIntegrationUser()

                // Track analytics
                if (userExists) {
                    analytics.logEvent(AppEvent.ChangedSolteMex(device.productCode))
                } else {
                    analytics.logEvent(AppEvent.CreatedSolteMex(device.productCode))
                }
            } catch (e: DeviceCommunicationException) {
                // Any failure in store or reload skips analytics, so no event is logged for an
                // unfinished change.
                errorEvent.send(e.communicationError)
            }
        }
    }

    // --- UI helpers ---
    fun onCreateClicked() {
        // Uses recreate = false, so with a loaded user this only sends keyExistsEvent.
        createApiKey()
    }

    fun onDocsClicked() {
        docsLinkEvent.send(DEV_EDITOR_DOC_URL)
    }

    fun getApiKey(): LiveData<String?> = apiKey
    fun getCreatingState(): LiveData<Boolean> = creatingState
    fun getErrorEvent(): NavigationFlow<CommunicationError> = errorEvent
    fun getDocsLinkEvent(): NavigationFlow<String> = docsLinkEvent
    fun getKeyExistsEvent(): NavigationFlow<Unit> = keyExistsEvent
    fun getLoadingState(): LiveData<Boolean> = loadingState

    /**
     * Factory for creating SolteMexViewModel with the device parameter.
     */
    interface AssistedFactory {
        fun create(device: DtoNetworkDevice): SolteMexViewModel
    }

    /**
     * Custom ViewModel factory that uses the assisted factory to create SolteMexViewModel instances.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always returns a SolteMexViewModel, and
            // the cast fails for any other requested class.
            @Suppress("UNCHECKED_CAST")
            return assistedFactory.create(device) as T
        }
    }

    companion object {
        /**
         * Documentation URL sent by [onDocsClicked].
         */
        const val DEV_EDITOR_DOC_URL = "https://docs.vendor.example"
    }
}
