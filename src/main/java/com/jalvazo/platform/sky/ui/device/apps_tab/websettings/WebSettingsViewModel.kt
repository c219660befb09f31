/*
 * Supports a device's web settings screen. It loads the account and device for deviceId and
 * reports whether the user is signed in and owns the device. It routes URLs coming from the page:
 * data URLs are written to a temporary file in cacheDir and offered for sharing, or reported as a
 * file error, while any other URL is passed on to be opened. All outgoing requests flow through
 * EventChannels that are exposed only as read-only EventSources.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings

import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.device.repository.DeviceListRepository
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource
import util.toFileName
import com.jalvazo.platform.model.local.AccountVO
import com.jalvazo.platform.sky.model.JalvaZoDevice
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File

class WebSettingsViewModel @AssistedInject constructor(
    private val cloudUserRepo: AccountRepository,
    private val deviceListRepo: DeviceListRepository,
    @Assisted private val deviceId: String,
    @Assisted private val cacheDir: File
) : ViewModel() {

    private val shareFileEvent = EventChannel<ShareFileEventData>()
    private val openUrlEvent = EventChannel<String>()
    private val fileErrorEvent = EventChannel<Unit>()

    val shareFileRequests: EventSource<ShareFileEventData>
        get() = shareFileEvent

    val openUrlRequests: EventSource<String>
        get() = openUrlEvent

    val fileErrors: EventSource<Unit>
        get() = fileErrorEvent

    /**
     * Built on the first read. Its value stays null until getAccount returns inside
     * viewModelScope.
     */
    val account: LiveData<AccountVO> by lazy {
        MutableLiveData<AccountVO>().apply {
            viewModelScope.launch {
                value = deviceListRepo.getAccount(deviceId)
            }
        }
    }

    /**
     * The first access blocks the calling thread until getDeviceById returns. The !! throws if no
     * device is found for deviceId.
     */
    private val device: JalvaZoDevice by lazy {
        runBlocking {
            deviceListRepo.getDeviceById(deviceId)!!
        }
    }

    val isMyDevice
        get() = device.isMyDevice()

    val isSignedIn
        get() = cloudUserRepo.isLoggedIn()

    /**
     * For example, for "data:text/plain;base64,<payload>" the header "text/plain;base64" ends with
     * ";base64", so the payload is Base64-decoded. Without that suffix, the payload characters are
     * written as they are.
     */
    fun handleDataUrl(url: String, mimetype: String) {
        val uri = Uri.parse(url)

        // Data URLs are written to a temporary file to be shared; other URLs are opened
        if (uri.scheme == "data") {
            val schemeSpecificPart = uri.schemeSpecificPart
            // limit = 2 splits only at the first comma, so commas inside the payload stay in it.
            val base64Data = schemeSpecificPart.split(",", limit = 2)[1]
            // The first 25 characters of the payload become the temp-file name prefix.
            val fileName = base64Data.take(25).toFileName()

            // The extension comes from mimetype, falling back to "txt" when MimeTypeMap knows no
            // extension for it. createTempFile adds a unique part, so repeated prefixes don't
            // collide.
            val tempFile = File.createTempFile(
                fileName,
                ".${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype) ?: "txt"}",
                cacheDir
            ).apply {
                deleteOnExit()
            }

            // The share request is sent only after the write succeeds; any write exception becomes
            // a fileErrors event.
            runCatching {
                tempFile.outputStream().use {
                    it.write(
                        if (schemeSpecificPart.substringBefore(",").endsWith(";base64", ignoreCase = true)) {
                            Base64.decode(base64Data, Base64.DEFAULT)
                        } else {
                            base64Data.toByteArray()
                        }
                    )
                }
            }.onSuccess {
                shareFileEvent.send(ShareFileEventData(mimetype, tempFile))
            }.onFailure {
                fileErrorEvent.send(Unit)
            }
        } else {
            openUrlEvent.send(url)
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            deviceId: String,
            cacheDir: File
        ): WebSettingsViewModel
    }

    /**
     * Ignores modelClass and always returns a WebSettingsViewModel for the stored deviceId and
     * cacheDir.
     */
    class Factory(
        private val assistedFactory: AssistedFactory,
        private val deviceId: String,
        private val cacheDir: File
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return assistedFactory.create(deviceId, cacheDir) as T
        }
    }

    /**
     * Carries the caller's mimetype unchanged, together with the written temporary file.
     */
    data class ShareFileEventData(
        val mimeType: String,
        val tempFile: File
    )
}
