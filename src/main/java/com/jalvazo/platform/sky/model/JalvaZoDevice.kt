package com.jalvazo.platform.sky.model

import com.jalvazo.platform.model.device.DeviceInfo
import com.jalvazo.platform.sky.model.device.DeviceAccessMode
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.device.WifiAccessMode

data class JalvaZoDevice(
    val id: String,
    val cloudId: String? = null,
    val deviceName: String,
    val isConfigured: Boolean,
    val isWifiConfigured: Boolean,
    val isShapeRecognized: Boolean = false,
    val isInSyncWithCloud: Boolean = false,
    val accessMode: DeviceAccessMode = DeviceAccessMode.Unknown,
    var product: Product,
    var isOnline: Boolean,
    val panelsCount: Int? = null,
    val shapeUri: String? = null,
    val isFirmwareUpgradeRequired: Boolean? = null,
    val isFirmwareUpgradeInProgress: Boolean = false,

    val ip: String,
    val masterKey: String? = null,
    var info: DeviceInfo? = null,
    val ssid: String? = null,
    val wifiMode: WifiAccessMode,
    val brightness: Int? = null,
    val isOn: Boolean? = null,
    val deviceMode: String? = null,
    val hardwareRevision: String? = null,
    val softwareVersion: Version? = null,
    val inSync: Boolean? = null,
    val isMine: Boolean = false,
    val isCounterfeit: Boolean = false

) {
    enum class Access(val type: String) {
        SHARED("shared"),
        PRIVATE("private")
    }

    enum class DeviceOwner {
        /**
         * Device is owned by current user
         */
        MY_DEVICE,

        UNKNOWN_OWNER
    }

    enum class WifiMode(val value: String) {
        AP("AP"),
        STA("STA");

        companion object {
            /**
             * Factory method to construct [WifiMode] from a given [type]
             */
            fun fromString(type: String): WifiMode {
                // The match is exact and case-sensitive. Any other input, including an empty or
                // unknown string, yields STA.
                return if (type == AP.value) AP else STA
            }
        }
    }

    val owner: DeviceOwner
        get() {
            // A false isMine gives UNKNOWN_OWNER, not a different owner.
            return if (isMine) DeviceOwner.MY_DEVICE else DeviceOwner.UNKNOWN_OWNER
        }

    val deviceState: DeviceState
        get() {
            // Order matters because the first match wins. An own device with unfinished setup
            // reports SETUP_IS_NOT_FINISHED even while offline. An offline device reports
            // UNREACHABLE before any firmware or counterfeit state.
            return when {
                owner == DeviceOwner.MY_DEVICE && !isSetupFinished() -> DeviceState.SETUP_IS_NOT_FINISHED
                !isOnline -> DeviceState.UNREACHABLE
                isFirmwareUpgradeInProgress -> DeviceState.FIRMWARE_UPGRADE_IN_PROGRESS
                isCounterfeit -> DeviceState.LOCKED_CONTACT_SUPPORT
                // A null isFirmwareUpgradeRequired counts as not required.
                isFirmwareUpgradeRequired == true -> DeviceState.FIRMWARE_UPGRADE_IS_REQUIRED
                else -> DeviceState.NORMAL
            }
        }

    private fun isSetupFinished(): Boolean = isConfigured && isWifiConfigured

    fun isMyDevice(): Boolean {
        return isMine
    }

    fun isReadyToBeRegisteredOnCloud(): Boolean {
        // All three are required, so a device without a known master key is never ready, even when
        // synced.
        return isInSyncWithCloud && isWifiConfigured && masterKey != null
    }

    /**
     * Returns true if device is connected to a network, but not configured to an account yet.
     *
     * @return true - device is connected to a network, but not configured to an account;
     * Otherwise false
     */
    fun isConnectedButNotConfigured(): Boolean {
        // STA means the device has joined a network rather than serving its own access point.
        return !isConfigured && wifiMode == WifiAccessMode.STA
    }

    /**
     * Returns true if it is possible to request the layout of the device
     *
     * @return true - possible; otherwise false
     */
    fun isPossibleToRequestLayout(): Boolean {
        return !isFirmwareUpgradeInProgress && (isMine || isDeviceShared() || masterKey != null)
    }

    /**
     * Returns true if it is possible to request full device info.
     *
     * The device information is only available if no firmware upgrade is in progress and:
     *
     * - If this is a shared device
     * - If the master key is known
     * - If this is customer's device
     *
     * @return true - possible; otherwise false
     */
    fun isPossibleToRequestFullInfo(): Boolean {
        return !isFirmwareUpgradeInProgress && (isMine || isDeviceShared() || masterKey != null)
    }

    /**
     * Return true if it is possible to request device status.
     * Otherwise false
     */
    fun isPossibleToRequestStatus(): Boolean {
        // Unlike layout and full info, status is allowed during a firmware upgrade and for any
        // unconfigured device, even without ownership, sharing or a master key.
        return isMine || isDeviceShared() || masterKey != null || !isConfigured
    }

    /**
     * Checks whether shape configuration with an app is possible or not
     *
     * @return true - it is possible; otherwise - false
     */
    fun isShapeConfigurationPossible(): Boolean {
        return isMine && product.isModular()
    }

    /**
     * Checks whether the device is online, set up and waiting for its shape to be configured.
     *
     * @return true - it is ready; otherwise - false
     */
    fun isReadyToConfigureLayout(): Boolean {
        // Needs online, configured and Wi-Fi-configured on top of the shape requirement, so an
        // offline modular device is never reported as ready.
        return (this.isShapeConfigurationRequired()
                && this.isOnline
                && this.isConfigured
                && this.isWifiConfigured)
    }

    /**
     * Checks whether shape configuration is required or not
     *
     * @return true - required; otherwise false
     */
    fun isShapeConfigurationRequired(): Boolean {
        // A null or zero panelsCount means no shape is required. The val is smart-cast after the
        // null check.
        return product.isModular() && isMine && panelsCount != null && panelsCount > 0 && !isShapeRecognized
    }

    /**
     * Checks whether device is in 'shared' mode or not
     *
     * @return true - device is in shared mode; Otherwise - false
     */
    fun isDeviceShared() = accessMode == DeviceAccessMode.Shared

    /**
     * Compares every constructor property, which is the same set the generated data-class hashCode
     * uses. A property added to the constructor must be added here too, or two devices that are
     * equal here could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalvaZoDevice) return false

        if (id != other.id) return false
        if (cloudId != other.cloudId) return false
        if (deviceName != other.deviceName) return false
        if (isConfigured != other.isConfigured) return false
        if (isWifiConfigured != other.isWifiConfigured) return false
        if (isShapeRecognized != other.isShapeRecognized) return false
        if (isInSyncWithCloud != other.isInSyncWithCloud) return false
        if (accessMode != other.accessMode) return false
        if (product != other.product) return false
        if (isOnline != other.isOnline) return false
        if (panelsCount != other.panelsCount) return false
        if (shapeUri != other.shapeUri) return false
        if (isFirmwareUpgradeRequired != other.isFirmwareUpgradeRequired) return false
        if (isFirmwareUpgradeInProgress != other.isFirmwareUpgradeInProgress) return false
        if (ip != other.ip) return false
        if (masterKey != other.masterKey) return false
        if (info != other.info) return false
        if (ssid != other.ssid) return false
        if (wifiMode != other.wifiMode) return false
        if (brightness != other.brightness) return false
        if (isOn != other.isOn) return false
        if (deviceMode != other.deviceMode) return false
        if (hardwareRevision != other.hardwareRevision) return false
        if (softwareVersion != other.softwareVersion) return false
        if (inSync != other.inSync) return false
        if (isMine != other.isMine) return false
        if (isCounterfeit != other.isCounterfeit) return false

        return true
    }
}
