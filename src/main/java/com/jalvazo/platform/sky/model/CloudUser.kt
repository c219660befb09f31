/*
 * Holds a cloud account's profile; only email and name can be reassigned, and every other field is
 * fixed once built.
 */
package com.jalvazo.platform.sky.model

import com.jalvazo.platform.sky.model.cloud.devices.CloudDevice

data class CloudUser(
    var email: String,
    var name: String,
    val apiKey: String,
    val userId: String,
    val devices: List<CloudDevice>?,
    val subscriptions: Subscriptions?,
    val newEmail: String?,
    val emailConfirmation: Boolean?,
    val hasPrivateApps : Boolean?
) {
    /**
     * Both opt-in flags are nullable, so a missing value stays distinct from false.
     */
    data class Subscriptions(
        val news: Boolean?,
        val promotions: Boolean?
    )
}
