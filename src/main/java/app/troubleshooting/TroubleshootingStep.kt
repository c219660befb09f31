package app.troubleshooting

import com.jalvazo.platform.sky.R

/**
 * The troubleshooting pages, in the order the pager shows them: title (formatted with the Wi-Fi
 * name on the same-Wi-Fi step), text, the primary button and an optional "learn more" link button.
 */
enum class TroubleshootingStep(val title: Int, val subtitle: Int, val primaryButton: Int, val secondaryButton: Int?) {
    CHECK_CONNECTED_TO_SAME_WIFI(
        R.string.troubleshooting_same_wifi_title, R.string.troubleshooting_same_wifi_text,
        R.string.troubleshooting_same_wifi_action, R.string.troubleshooting_learn_more
    ),
    CHECK_DEVICE_WAS_RESET(
        R.string.troubleshooting_reset_title, R.string.troubleshooting_reset_text,
        R.string.troubleshooting_reset_action, R.string.troubleshooting_learn_more
    ),
    CHECK_DEVICE_WAS_DISCONNECTED_FROM_WI_FI(
        R.string.troubleshooting_disconnected_title, R.string.troubleshooting_disconnected_text,
        R.string.troubleshooting_disconnected_action, R.string.troubleshooting_learn_more
    ),
    NEED_MORE_HELP(
        R.string.troubleshooting_more_help_title, R.string.troubleshooting_more_help_text,
        R.string.troubleshooting_more_help_action, null
    ),
}
