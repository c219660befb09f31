package nsd.local

/**
 * TXT records of the device's mDNS service: the record key, whether its value keeps its case, and
 * whether a service without it is rejected. "mo" (boot mode) is the key the parser names.
 */
enum class ServiceAttribute(val key: String, val caseSensitive: Boolean, val isRequired: Boolean) {
    ID("id", true, true),
    NAME("nm", true, true),
    MODEL("md", false, true),
    HARDWARE_REVISION("hw", true, false),
    SOFTWARE_REVISION("sw", true, false),
    BOOT_MODE("mo", false, false),
    IS_FIRMWARE_UPGRADING("fu", false, false),
    IS_CONFIGURED("cf", false, false),
    IS_WIFI_CONFIGURED("wc", false, false),
    IS_CLOUD_SYNCED("cs", false, false),
    IS_SHAPE_RECOGNIZED("sr", false, false),
    WIFI_MODE("wm", false, true),
    DEVICE_ACCESS_MODE("am", false, false),
    SSID("ss", true, false),
}
