/*
 * Binds an activity to FirmwareUpgradeService and forwards upgrade commands and status queries to
 * the bound instance. The expected order is setDevice, then bind, then the start and stop calls
 * once onServiceConnected has stored the service, and finally unbind. Until the connection
 * arrives, service is null, so queries return false and commands are skipped without notice. A
 * callback set before the connection is kept and handed to the service when it connects.
 */
package app.firmware

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import app.firmware3.FirmwareUpgradeCallback
import app.util2.AppLogger
import com.jalvazo.platform.sky.model.DtoNetworkDevice
import com.jalvazo.platform.sky.services.firmware_upgrade.FirmwareUpgradeService
import java.net.URL

class FirmwareUpgradeServiceConnector(
    private val activity: FragmentActivity,
) {
    private var device: DtoNetworkDevice? = null
    private var service: FirmwareUpgradeService? = null

    private var isBound = false

    private var callback: FirmwareUpgradeCallback? = null

    companion object ConnectorCompanion {
        private val TAG = FirmwareUpgradeServiceConnector::class.java.simpleName
    }

    /**
     * Defines callbacks to manage the lifecycle of the service connection.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            val binder = service as FirmwareUpgradeService.LocalBinder
            this@FirmwareUpgradeServiceConnector.service = binder.getService()
            // Passes on the callback stored by an earlier setCallback, so setCallback can be
            // called before or after binding.
            this@FirmwareUpgradeServiceConnector.service?.setCallback(callback)
            isBound = true
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            isBound = false
        }
    }

    fun bind() {
        // A missing device only logs a warning. Binding still goes ahead, and the intent carries a
        // null extra.
        if (device == null) {
            AppLogger.warn(TAG, "Warning! Set the device first!")
        }
        Intent(activity, FirmwareUpgradeService::class.java).also { intent ->
            intent.putExtra("EXTRA_NETWORK_DEVICE_DTO", device)
            // isBound takes bindService's return value, so it becomes true once the bind request
            // is accepted, before onServiceConnected runs.
            isBound = activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    fun isUpgradeRunning(): Boolean {
        return service?.isUpgradeInProgress ?: false
    }

    fun isUpgradeCompleted(): Boolean {
        return service?.isFinished ?: false
    }

    fun setCallback(callback: FirmwareUpgradeCallback?) {
        this.callback = callback
        service?.setCallback(callback)
    }

    fun setDevice(device: DtoNetworkDevice) {
        this.device = device
    }

    fun startUpgradeFromAsset(firmwareAssetName: String) {
        service?.startLocalUpgrade(firmwareAssetName)
    }

    fun startUpgradeFromUrl(downloadUrl: URL) {
        service?.startCloudUpgrade(downloadUrl)
    }

    fun stopUpgrade() {
        service?.exitState()
    }

    fun unbind() {
        // The guard stops unbindService from being called for a connection that was never bound or
        // was already released.
        if (isBound) {
            activity.unbindService(serviceConnection)
            isBound = false
        }
    }
}
