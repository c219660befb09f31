/*
 * A bound Android service that runs device discovery through two injected sources, one for regular
 * devices and one for recovery-mode devices, and passes their events to registered listeners on
 * the main thread. onCreate acquires a Wi-Fi multicast lock, registers callbacks with both
 * sources, then starts discovery in a coroutine; onDestroy stops discovery, cancels the scope and
 * releases the lock. Clients bind through LocalBinder and call addListener or addRecoveryListener,
 * which first replay the devices already known. The two listener lists are shared between the add
 * and remove methods and the runnables posted to the main looper.
 */
package com.jalvazo.platform.sky.services.device_discovery

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.device.repository.DeviceInfoRepository
import app.device.repository.RecoveryDeviceTracker
import app.util2.AppLogger
import com.jalvazo.platform.sky.model.JalvaZoDevice
import com.jalvazo.platform.sky.model.toJalvaZoDevice
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DeviceDiscoveryService : DeviceDiscoveryServiceBase() {

    companion object {
        private val TAG = DeviceDiscoveryService::class.simpleName!!

        fun tag(): String {
            return TAG
        }
    }

    /**
     * Must be injected before onCreate runs, because registerListeners and startDiscoveryAsync
     * read it; an unset lateinit throws on first access.
     */
    @Inject
    lateinit var deviceDiscoverySource: DeviceInfoRepository

    @Inject
    lateinit var recoveryDeviceDiscoverySource: RecoveryDeviceTracker

    private var binder: LocalBinder = LocalBinder()
    /**
     * Bound to the main looper, so every listener callback from the sources runs on the main
     * thread, whatever thread the source calls back on.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private val listeners: MutableList<DeviceListener> = ArrayList<DeviceListener>()
    private val recoveryListeners: MutableList<RecoveryListener> = ArrayList<RecoveryListener>()
    /**
     * Stays null until onCreate creates the lock, hence the safe calls.
     */
    private var multicastLock: WifiManager.MulticastLock? = null
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; Dispatchers.Main
     * runs the start and stop calls on the main thread.
     */
    private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    interface DeviceListener {
        fun onDeviceFound(device: JalvaZoDevice)
        fun onDeviceUpdated(device: JalvaZoDevice)
        fun onDeviceLost(device: JalvaZoDevice)
    }

    /**
     * Each callback logs at once on the source's calling thread, then posts the fan-out to the
     * handler, so listeners see events in the order the source reported them.
     */
    private fun registerListeners() {

        deviceDiscoverySource.startDiscovery(object : DeviceInfoRepository.ShapeSkipped {
            override fun onDeviceFound(device: JalvaZoDevice?) {
                AppLogger.debug(tag(), "Device FOUND ${device?.id} (${device?.deviceName})")
                handler.post {
                    run {
                        for (listener in listeners) {
                            listener.onDeviceFound(device!!)
                        }
                    }
                }
            }

            override fun onDeviceUpdated(device: JalvaZoDevice?) {
                AppLogger.debug(tag(), "Device became UPDATED ${device?.id} (${device?.deviceName})")
                handler.post {
                    run {
                        for (listener in listeners) {
                            listener.onDeviceUpdated(device!!)
                        }
                    }
                }
            }

            override fun onDeviceLost(device: JalvaZoDevice?) {
                AppLogger.debug(tag(), "Device became OFFLINE ${device?.id} (${device?.deviceName})")
                handler.post {
                    run {
                        for (listener in listeners) {
                            listener.onDeviceLost(device!!)
                        }
                    }
                }
            }
        })

        // Register listening for recovery mode devices
        recoveryDeviceDiscoverySource.startDiscovery(object : RecoveryDeviceTracker.RecoveryDeviceListener {
            override fun onDeviceFound(device: JalvaZoDevice?) {
                AppLogger.debug(tag(), "Recovery device found: $device")
                handler.post {
                    run {
                        // Recovery events reach only recoveryListeners, never the DeviceListener
                        // list.
                        for (listener in recoveryListeners) {
                            listener.onRecoveryDeviceFound(device!!)
                        }
                    }
                }
            }

            override fun onDeviceUpdated(device: JalvaZoDevice?) {
                AppLogger.debug(tag(), "Recovery device updated: $device")
                handler.post {
                    run {
                        for (listener in recoveryListeners) {
                            listener.onRecoveryDeviceUpdated(device!!)
                        }
                    }
                }
            }

            override fun onDeviceLost(device: JalvaZoDevice?) {
                AppLogger.debug(tag(), "Recovery device lost: $device")
                handler.post {
                    run {
                        for (listener in recoveryListeners) {
                            listener.onRecoveryDeviceLost(device!!)
                        }
                    }
                }
            }
        })
    }

    interface RecoveryListener {
        fun onRecoveryDeviceLost(device: JalvaZoDevice)
        fun onRecoveryDeviceFound(device: JalvaZoDevice)
        fun onRecoveryDeviceUpdated(device: JalvaZoDevice)
    }

    /**
     * Handing out a WeakReference means a bound client does not keep the service object alive;
     * get() returns null once it has been collected.
     */
    inner class LocalBinder : Binder() {
        fun getService(): WeakReference<DeviceDiscoveryService> {
            return WeakReference<DeviceDiscoveryService>(this@DeviceDiscoveryService)
        }
    }

    /**
     * Both calls suspend in turn, so recovery discovery starts only after the regular source's
     * startDiscoveryAsync returns.
     */
    private suspend fun startDiscoveryAsync() {
        AppLogger.verbose(TAG, "Starting service discovery")

        // Start discovery of JalvaZo devices asynchronously
        deviceDiscoverySource.startDiscoveryAsync()

        // Start discovery of recovery mode devices asynchronously
        recoveryDeviceDiscoverySource.startDiscoveryAsync()
    }

    private suspend fun stopDiscoveryAsync() {
        AppLogger.verbose(TAG, "Stopping service discovery")

        // Stop discovery of recovery mode devices, then of JalvaZo devices
        recoveryDeviceDiscoverySource.stopDiscoveryAsync()
        deviceDiscoverySource.stopDiscoveryAsync()
    }

    /**
     * The replay runs directly on the caller's thread, not through the handler, converting each
     * stored entry with toJalvaZoDevice. The list accepts duplicates, so a listener added twice
     * gets every event twice, and one removeListener call drops only one copy.
     */
    fun addListener(listener: DeviceListener) {
        listeners.add(listener)
        for (device in deviceDiscoverySource.getDevices()) {
            listener.onDeviceFound(device.toJalvaZoDevice())
        }
    }

    /**
     * Same replay as addListener, using the recovery source's stored devices.
     */
    fun addRecoveryListener(listener: RecoveryListener) {
        recoveryListeners.add(listener)
        for (device in recoveryDeviceDiscoverySource.getRecoveryDevices()) {
            listener.onRecoveryDeviceFound(device.toJalvaZoDevice())
        }
    }

    /**
     * Delegates to both sources; listener lists are left as they are.
     */
    fun resetDiscovery() {
        deviceDiscoverySource.resetDiscovery()
        recoveryDeviceDiscoverySource.resetDiscovery()
    }

    fun removeListener(listener: DeviceListener) {
        listeners.remove(listener)
    }

    fun removeRecoveryListener(listener: RecoveryListener) {
        recoveryListeners.remove(listener)
    }

    /**
     * Every bind gets the same LocalBinder instance.
     */
    override fun onBind(intent: Intent?): IBinder {
        AppLogger.debug(TAG, "Service bound")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.verbose(TAG, "Device discovery service CREATED")

        // Acquire a multicast lock so that multicast discovery packets are received
        val wifi = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        multicastLock = wifi.createMulticastLock("multicastLock")
        multicastLock?.acquire()
        AppLogger.verbose(TAG, "🔒 Multicast lock acquired")

        // Runs before the coroutine below is launched, so both callbacks are in place before
        // either startDiscoveryAsync call.
        registerListeners()

        // Start discovery asynchronously in background
        scope.launch {
            startDiscoveryAsync()
        }
    }

    override fun onDestroy() {
        // Stop discovery asynchronously in background
        scope.launch {
            stopDiscoveryAsync()
            scope.cancel()
        }

        multicastLock?.release()
        AppLogger.verbose(TAG, "🔓 Multicast lock released")

        super.onDestroy()
        AppLogger.verbose(TAG, "Device discovery service DESTROYED")
    }

    /**
     * Unbinding leaves listeners registered; clients remove them through removeListener and
     * removeRecoveryListener.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        AppLogger.debug(TAG, "Service unbound")

        return super.onUnbind(intent)
    }
}
