package com.jalvazo.platform.sky.model.analytics

import androidx.annotation.Keep

/**
 * Events to track in the Sky App
 */
sealed class AppEvent(
    val name: String,
    val params: Map<String, Any>
) {

    /**
     * Keys shared by the event params. Changing a string renames that property in every event that
     * uses it, so data logged before and after the change no longer lines up.
     */
    companion object {
        private const val PROP_APP_REVIEW_SOURCE = "source"
        private const val PROP_DEVICE_APP_PACKAGE = "device_app_package"
        private const val PROP_DEVICE_APP_SOURCE = "device_app_source"
        /**
         * Device model values are always lowercased before sending, so "SKY" and "sky" report the
         * same. Where the model is nullable, a null is sent as "unknown".
         */
        private const val PROP_DEVICE_MODEL = "device_model"
        private const val PROP_ERROR = "error"
        /**
         * The firmware version is sent as given, not lowercased. A null version is sent as
         * "unknown".
         */
        private const val PROP_FIRMWARE = "firmware"
        private const val PROP_ICON_ID = "icon_id"
        private const val PROP_ICON_NAME = "icon_name"
        private const val PROP_METHOD = "method"
        private const val PROP_MODE = "mode"
        /**
         * Panel count is the only value sent as an Int rather than a String, which is why params
         * is typed Map<String, Any>.
         */
        private const val PROP_PANEL_COUNT = "panel_count"
        private const val PROP_REASON = "reason"
        private const val PROP_SEARCH_TERM = "search_term"
        /**
         * The serial number, search term, reason, app package, icon and shape ids are all sent
         * verbatim, with case kept.
         */
        private const val PROP_SERIAL_NUMBER = "serial_number"
        private const val PROP_SHAPE_ID = "shape_id"
        private const val PROP_TYPE = "type"
    }

    /**
     * User logs in
     */
    data class LogIn(
        val method: LoginMethod
    ) : AppEvent("login", mapOf(PROP_METHOD to method.name.lowercase()))

    /**
     * Login methods supported by Sky App.
     */
    @Keep
    enum class LoginMethod {
        EMAIL,
    }

    /**
     * User signs up
     */
    data class SignUp(
        val method: LoginMethod
    ) : AppEvent(
        "sign_up",
        mapOf(PROP_METHOD to method.name.lowercase())
    )

    /**
     * User adds a device.
     */
    data class AddDevice(
        val deviceModel: String
    ) : AppEvent("add_device", mapOf(PROP_DEVICE_MODEL to deviceModel.lowercase()))

    /**
     * User starts the assembling guide for the specified device model.
     */
    data class AssemblingGuideStart(
        val deviceModel: String
    ) : AppEvent("assembling_guide_start", mapOf(PROP_DEVICE_MODEL to deviceModel.lowercase()))

    /**
     * User completes the assembling guide for the specified device model.
     */
    data class AssemblingGuideComplete(
        val deviceModel: String
    ) : AppEvent(
        "assembling_guide_complete",
        mapOf(PROP_DEVICE_MODEL to deviceModel.lowercase())
    )

    /**
     * App initiates the setup process of a device.
     */
    data class DeviceSetupStart(
        val deviceModel: String
    ) : AppEvent(
        "device_setup_start",
        mapOf(PROP_DEVICE_MODEL to deviceModel.lowercase())
    )

    /**
     * App continues to the next step
     */
    data class DeviceSetupContinue(
        val deviceModel: String,
        val serialNumber: String
    ) : AppEvent(
        "device_setup_continue",
        mapOf(
            PROP_DEVICE_MODEL to deviceModel.lowercase(),
            PROP_SERIAL_NUMBER to serialNumber
        )
    )

    /**
     * App completes the setup process of a device.
     */
    data class DeviceSetupSuccess(
        val deviceModel: String,
        val serialNumber: String
    ) : AppEvent(
        "device_setup_success",
        mapOf(
            PROP_DEVICE_MODEL to deviceModel.lowercase(),
            PROP_SERIAL_NUMBER to serialNumber
        )
    )

    /**
     * App fails to complete the setup process of a device.
     */
    data class DeviceSetupFail(
        val deviceModel: String,
        val serialNumber: String,
        val error: DeviceSetupFailReason
    ) : AppEvent(
        "device_setup_fail",
        mapOf(
            PROP_DEVICE_MODEL to deviceModel.lowercase(),
            PROP_SERIAL_NUMBER to serialNumber,
            PROP_ERROR to error.name.lowercase()
        )
    )

    /**
     * Reasons why a device can fail to complete the setup process.
     */
    @Keep
    enum class DeviceSetupFailReason {
        // Names are reported lowercased, so UNKNOWN becomes "unknown", the same text that
        // DeviceRecovery and FirmwareUpgrade use for a missing model or firmware. Renaming any
        // constant here changes the reported error value. Reordering is harmless because ordinals
        // are never read.
        UNKNOWN,
        CHALLENGE_ERROR_OTHER,
        CHALLENGE_ERROR_EXPIRED,
        CHALLENGE_ERROR_CONNECTIVITY,
        CHALLENGE_FAILED,
        WIFI_ERROR_OTHER,
        WIFI_ERROR_INVALID_CREDENTIALS,
        WIFI_ERROR_CONNECTIVITY,
        WIFI_ERROR_SERVER_ERROR,
    }

    /**
     * Device recovery; missing model or firmware are reported as "unknown"
     */
    data class DeviceRecovery(
        val deviceModel: String?,
        val firmwareVersion: String?
    ) : AppEvent(
        "device_recovery", mapOf(
            PROP_DEVICE_MODEL to (deviceModel?.lowercase() ?: "unknown"),
            PROP_FIRMWARE to (firmwareVersion ?: "unknown")
        )
    )

    /**
     * User deletes an app
     */
    data class DeleteApp(
        val appPackage: String
    ) : AppEvent("device_app_delete", mapOf(PROP_DEVICE_APP_PACKAGE to appPackage))

    /**
     * User likes an app
     */
    data class LikeApp(
        val appPackage: String
    ) : AppEvent("device_app_like", mapOf(PROP_DEVICE_APP_PACKAGE to appPackage))

    /**
     * User duplicates an installed app.
     */
    data class DuplicateApp(
        val appPackage: String
    ) : AppEvent("device_app_duplicate", mapOf(PROP_DEVICE_APP_PACKAGE to appPackage))

    /**
     * User dislikes an app
     */
    data class DislikeApp(
        val appPackage: String
    ) : AppEvent("device_app_unlike", mapOf(PROP_DEVICE_APP_PACKAGE to appPackage))

    /**
     * User reports an app with a reason
     */
    data class ReportApp(
        val appPackage: String,
        val reason: String
    ) : AppEvent(
        "device_app_report",
        mapOf(
            PROP_DEVICE_APP_PACKAGE to appPackage,
            PROP_REASON to reason,
        )
    )

    /**
     * User searches apps. [searchTerm] is the string used as part of the request.
     */
    data class SearchApp(
        val searchTerm: String
    ) : AppEvent("search_app", mapOf(PROP_SEARCH_TERM to searchTerm))

    /**
     * User starts shape configuration.
     */
    data class ConfigureShapeStart(
        val type: ShapeConfigurationType
    ) : AppEvent("configure_shape_start", mapOf(PROP_TYPE to type.name.lowercase()))

    /**
     * User configures shape.
     */
    data class ConfigureShape(
        val type: ShapeConfigurationType,
        val shapeId: String,
        val panelCount: Int,
    ) : AppEvent(
        "configure_shape",
        mapOf(
            PROP_TYPE to type.name.lowercase(),
            PROP_SHAPE_ID to shapeId,
            PROP_PANEL_COUNT to panelCount
        )
    )

    /**
     * Types of shape configuration.
     */
    @Keep
    enum class ShapeConfigurationType {
        // MANUAL is reported as type "manual" by both ConfigureShapeStart and ConfigureShape.
        MANUAL
    }

    /**
     * User downloads an installation guide for a given shape id
     */
    data class DownloadInstallationGuide(
        val shapeId: String
    ) : AppEvent("installation_guide_download", mapOf(PROP_SHAPE_ID to shapeId))

    /**
     * User enables music stream
     */
    object EnableMusicStream : AppEvent("music_stream_enable", emptyMap())

    /**
     * User enables app logs
     */
    object AppLogsEnable : AppEvent("app_logs_enable", emptyMap())

    /**
     * User disables app logs
     */
    object AppLogsDisable : AppEvent("app_logs_disable", emptyMap())

    /**
     * User enables notifications
     */
    object EnableNotifications : AppEvent("notifications_enable", emptyMap())

    /**
     * User opens inbox
     */
    object Inbox : AppEvent("inbox", emptyMap())

    /**
     * User deletes account
     */
    object DeleteAccount : AppEvent("delete_account", emptyMap())

    /**
     * User selects a clockface icon
     */
    data class SelectClockFace(
        val iconId: String
    ) : AppEvent("clockface_select", mapOf(PROP_ICON_ID to iconId))

    /**
     * User reports a clockface icon
     */
    data class ReportClockFace(
        val iconId: String,
        val reason: String
    ) : AppEvent("clockface_report", mapOf(PROP_ICON_ID to iconId, PROP_REASON to reason))

    /**
     * User creates a new clock face
     */
    data class CreateClockFace(
        val iconName: String
    ) : AppEvent("clockface_create", mapOf(PROP_ICON_NAME to iconName))

    /**
     * User changes an API key associated with a specific device
     */
    data class ChangedSolteMex(
        val deviceModel: String
    ) : AppEvent("device_api_key_change", mapOf(PROP_DEVICE_MODEL to deviceModel.lowercase()))


    /**
     * User creates a new API key associated with a specific device
     */
    data class CreatedSolteMex(
        val deviceModel: String
    ) : AppEvent("device_api_key_create", mapOf(PROP_DEVICE_MODEL to deviceModel.lowercase()))

    /**
     * In-app review is requested from the given source
     */
    data class InAppReviewRequested(
        val source: AppReviewSource
    ) : AppEvent("app_review_requested", mapOf(PROP_APP_REVIEW_SOURCE to source.name.lowercase()))

    /**
     * Screens that request the in-app review
     */
    @Keep
    enum class AppReviewSource {
        // The lowercased name is the reported source, e.g. MANAGE_DEVICE_SCREEN gives
        // "manage_device_screen". Renaming a constant changes that value.
        MANAGE_DEVICE_SCREEN,
        MARKET_SCREEN
    }

    /**
     * User starts firmware upgrade.
     */
    data class FirmwareUpgrade(
        val deviceModel: String?,
        val mode: FirmwareUpgradeMode,
        val firmwareVersion: String?
    ) : AppEvent(
        "firmware_upgrade",
        mapOf(
            PROP_MODE to mode.name.lowercase(),
            PROP_DEVICE_MODEL to (deviceModel?.lowercase() ?: "unknown"),
            PROP_FIRMWARE to (firmwareVersion ?: "unknown")
        )
    )

    /**
     * Modes available for firmware upgrade.
     */
    @Keep
    enum class FirmwareUpgradeMode {
        /**
         * The lowercased name is the reported mode, e.g. LOCAL gives "local". The mode is always
         * present, unlike the model and firmware, which fall back to "unknown".
         */
        LOCAL,
        CLOUD
    }

    /**
     * User installs an app
     */
    data class InstallApp(
        val appPackage: String,
        val source: AppSource
    ) : AppEvent(
        "device_app_install",
        mapOf(
            PROP_DEVICE_APP_PACKAGE to appPackage,
            PROP_DEVICE_APP_SOURCE to source.name.lowercase(),
        )
    )

    /**
     * Origin of an app before installation.
     */
    @Keep
    enum class AppSource {
        /**
         * The lowercased name is the reported install source, e.g. BUILT_IN gives "built_in".
         * Renaming a constant changes that value.
         */
        BUILT_IN,
        MARKET,
    }

}
