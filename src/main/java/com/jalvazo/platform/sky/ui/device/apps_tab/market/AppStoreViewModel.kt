/*
 * Backs the app store screen of one device. When it is created, it starts a device action in the
 * background. loadApps fetches the store categories for every StoreCategoryType and publishes the
 * wrapped result through appsResult; a cloud failure goes to error instead. webKey turns the
 * account settings stream into an Event that carries the current user's api key. Instances come
 * from the assisted factory, which Factory wraps so that a ViewModelProvider can build them with
 * the device and repositories chosen at runtime.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market

import app.account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.model.store.StoreCategoryType
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException
import com.jalvazo.platform.sky.model.CloudUser
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsViewModel
import app.lifecycle2.Event
import app.lifecycle2.launchWithLifecycle
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.device.repository.DeviceRepository2
import kotlinx.coroutines.launch
import app.util2.AppLogger
import app.market2.MarketRepository
import app.network.errors.CommunicationError

class AppStoreViewModel @AssistedInject constructor(
    cloudUserRepo: AccountRepository,
    @Assisted val device: DtoNetworkDevice,
    @Assisted deviceRepo: DeviceRepository2,
    @Assisted private val storeRepository: MarketRepository?,
) : ViewModel() {
    // Asks the device to upgrade its apps repository as soon as the view model is created.
    private val job = viewModelScope.launch {
        try {
            deviceRepo.triggerDeviceAction()
        } catch (e: DeviceCommunicationException) {
            AppLogger.warnWithCause(
                AppDetailsViewModel.TAG,
                "Error triggering apps repo upgrade",
                e
            )
        }
    }

    private val mutableLoading = MutableLiveData<Boolean>()
    private val mutableError = MutableLiveData<Event<CommunicationError>>()
    private val mutableAppsResult = MutableLiveData<CategoryFlags?>()

    val webKey: LiveData<Event<String?>> = cloudUserRepo.observeSettings()
        .map(::transformToWebKey)

    /**
     * A missing user and a user without an apiKey both give Event(null), so observers still get an
     * emission when no key is available.
     */
    private fun transformToWebKey(user: CloudUser?): Event<String?> = Event(user?.apiKey)

    val appsResult: LiveData<CategoryFlags?>
        get() = mutableAppsResult

    /**
     * Exposed as MutableLiveData rather than LiveData, so callers can also set the loading flag.
     */
    val loading: MutableLiveData<Boolean>
        get() = mutableLoading

    val error: LiveData<Event<CommunicationError>>
        get() = mutableError

    fun loadApps() {
        viewModelScope.launchWithLifecycle(
            mutableLoading,
        ) {
            try {
                // Every StoreCategoryType value is requested in one call, spread as varargs.
                val categories = StoreCategoryType.values()

                // With no store repository the list is empty, and it still goes through the
                // factory, so appsResult is set and not left unchanged.
                val storeCategories = storeRepository?.getStoreCategories(*categories) ?: emptyList()
                mutableAppsResult.setValue(
                    CategoryFlags.FACTORY.create(
                        storeCategories
                    )
                )
            } catch (exception: CloudCommunicationException) {
                // Only CloudCommunicationException becomes an error event. The loading flag is
                // handed to launchWithLifecycle rather than set here.
                mutableError.value = Event(exception.communicationError)
            }
        }
    }

    /**
     * The startup job is cancelled only while it is still running; a finished job needs nothing.
     */
    override fun onCleared() {
        if (job.isActive) {
            job.cancel()
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            device: DtoNetworkDevice,
            deviceRepository: DeviceRepository2,
            storeRepository: MarketRepository?,
        ): AppStoreViewModel
    }

    /**
     * Lets a ViewModelProvider build the view model. create ignores modelClass and always returns
     * an AppStoreViewModel, so the unchecked cast holds only when this class is what was asked
     * for.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val device: DtoNetworkDevice,
        private val deviceRepository: DeviceRepository2,
        private val storeRepository: MarketRepository?,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(device, deviceRepository, storeRepository) as T
        }
    }
}
