/*
 * Supplies the settings screen with device and account facts for one device id. Repositories are
 * injected, while the id comes through the assisted factory, which Factory wraps for viewModels.
 */
package com.jalvazo.platform.sky.ui.device.settings.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.device.repository.DeviceListRepository
import com.jalvazo.platform.model.local.AccountVO
import com.jalvazo.platform.sky.model.JalvaZoDevice
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class DeviceWebSettingsViewModel @AssistedInject constructor(
    private val cloudUserRepo: AccountRepository,
    private val deviceListRepo: DeviceListRepository,
    @Assisted private val deviceId: String,
) :
    ViewModel() {

    /**
     * Loaded on first use only, blocking the calling thread until the repository answers; an
     * unknown id throws at the !!.
     */
    private val deviceLazy = lazy { runBlocking { deviceListRepo.getDeviceById(deviceId)!! } }
    private val loadedDevice: JalvaZoDevice get() = deviceLazy.value

    fun loadAccount(): LiveData<AccountVO> {
        // Each call returns a new LiveData that stays empty until the coroutine sets it; the load
        // is cancelled if the view model is cleared.
        val account = MutableLiveData<AccountVO>()
        viewModelScope.launch {
            account.value = deviceListRepo.getAccount(deviceId)
        }
        return account
    }

    /**
     * The first call triggers the blocking device load.
     */
    fun isMyDevice3() = loadedDevice.isMyDevice()

    fun isCloudUserLoggedIn() = cloudUserRepo.isLoggedIn()

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(deviceId: String): DeviceWebSettingsViewModel
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val deviceId: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; every request yields this view model.
            return assistedFactory.create(deviceId) as T
        }
    }
}
