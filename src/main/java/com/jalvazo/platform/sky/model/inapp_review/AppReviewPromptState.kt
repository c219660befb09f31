package com.jalvazo.platform.sky.model.inapp_review

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * This object represents the current state of the App and is responsible for the decision to
 * display or not the In-App Review prompt.
 *
 * @property lastTimeAppReviewPromptWasRequested The [LocalDateTime] of the last time the In-App Review prompt was requested to be shown.
 * @property lastDeviceSetupSuccessTimestamp The [LocalDateTime] of the last time a device was set up successfully.
 * @property lastDeviceSetupFailureTimestamp The [LocalDateTime] of the last time an error occurred during device setup.
 * @property lastTimeUserLikedDeviceApp The [LocalDateTime] of the last time the user expressed love for a device app.
 * @property lastTimeUserDislikedDeviceApp The [LocalDateTime] of the last time the user expressed dislike for a device app.
 */
data class AppReviewPromptState(
    val lastTimeAppReviewPromptWasRequested: LocalDateTime? = null,
    val lastDeviceSetupSuccessTimestamp: LocalDateTime? = null,
    val lastDeviceSetupFailureTimestamp: LocalDateTime? = null,
    val lastTimeUserLikedDeviceApp: LocalDateTime? = null,
    val lastTimeUserDislikedDeviceApp: LocalDateTime? = null,
) {
    /**
     * Determines if the last device setup was successful.
     * @return True if the last setup was successful, false otherwise.
     */
    private val isLastDeviceSetupWasSuccessful: Boolean
        get() = when {
            // If the timestamp of the last successful setup is not null and the timestamp of the last failed setup is not null, return true if the last successful setup is after the last failed setup. Otherwise, return false.
            lastDeviceSetupSuccessTimestamp != null && lastDeviceSetupFailureTimestamp != null -> {
                // Equal timestamps count as a failure, because isAfter is strict and a tie never
                // reports success.
                lastDeviceSetupSuccessTimestamp.isAfter(lastDeviceSetupFailureTimestamp)
            }

            // If the timestamp of the last successful setup is not null, return true. Otherwise, return false.
            lastDeviceSetupSuccessTimestamp != null -> {
                // With no failure ever recorded, any recorded success counts as the last setup
                // succeeding.
                true
            }

            // If the timestamp of the last successful setup is null, return false.
            else -> false
        }

    /**
     * Checks if the last prompt for app review was never shown or has expired.
     *
     * This method calculates the time one month ago from the current time and
     * compares it with the time of the last prompt request. It returns true if
     * the prompt has never been shown or if the last prompt request time is
     * before one month ago.
     *
     * @return A boolean indicating whether the last prompt for app review
     * was never shown or has expired.
     */
    private val isLastReviewPromptNeverShownOrExpired: Boolean
        get() {
            // Uses the device clock and default time zone; the month is clamped to calendar
            // length, so 31 March minus one month gives 28 or 29 February.
            val oneMonthAgo = LocalDateTime.now().minus(1, ChronoUnit.MONTHS)
            // A request exactly one month old is not before the cutoff, so it still blocks the
            // prompt.
            return (lastTimeAppReviewPromptWasRequested == null || lastTimeAppReviewPromptWasRequested.isBefore(oneMonthAgo))
        }

    /**
     * Checks if the user has recently liked the JalvaZo app.
     *
     * This method calculates the time 10 minutes ago from the current time.
     * It returns true if the last interaction was a like action and if
     * this interaction occurred more recently than any dislike actions.
     *
     * @return A boolean indicating whether the user has recently liked the app.
     */
    private val isUserLikedJalvaZoAppRecently: Boolean
        get() {
            // A like counts only if strictly newer than ten minutes, so a like at 12:00 stops
            // counting after 12:10.
            val tenMinutesAgo = LocalDateTime.now().minus(10, ChronoUnit.MINUTES)
            val lastInteractionWasLike =
                (lastTimeUserLikedDeviceApp != null && lastTimeUserLikedDeviceApp.isAfter(tenMinutesAgo))

            return when {
                // Any recorded dislike, however old, requires the like to be strictly newer than
                // it; a tie blocks the prompt.
                lastTimeUserDislikedDeviceApp != null -> {
                    lastTimeUserLikedDeviceApp != null &&
                            lastTimeUserLikedDeviceApp.isAfter(lastTimeUserDislikedDeviceApp) && lastInteractionWasLike
                }

                else -> {
                    lastInteractionWasLike
                }
            }
        }

    /**
     * Determines if the app review prompt can be displayed based on the source
     * and current state of user interactions.
     *
     * This function checks if the app review prompt has never been shown
     * or has expired. Depending on the source, it checks different
     * conditions to decide if the prompt should be shown.
     *
     * @param source The source from which the prompt is requested,
     * either ManageDeviceScreen or MarketScreen.
     * @return A boolean indicating whether the app review prompt can be displayed.
     */
    fun canDisplayAppReviewPrompt(source: AppReviewSource): Boolean {
        // The one-month cooldown applies to every source before its own check runs.
        if (!isLastReviewPromptNeverShownOrExpired) {
            return false
        }
        // As an expression, this when must cover every AppReviewSource value, so a new source will
        // not compile until it gets a branch.
        val canDisplay = when (source) {
            AppReviewSource.ManageDeviceScreen -> this@AppReviewPromptState.isLastDeviceSetupWasSuccessful
            AppReviewSource.MarketScreen -> this@AppReviewPromptState.isUserLikedJalvaZoAppRecently
        }
        return canDisplay
    }
}
