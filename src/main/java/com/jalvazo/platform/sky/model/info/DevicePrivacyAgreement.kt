package com.jalvazo.platform.sky.model.info

/**
 * Privacy agreement metadata.
 *
 * @param version Current privacy agreement version.
 * @param acceptedVersion Privacy agreement version that the user has accepted.
 * @param agreementUrl Privacy agreement URL, if any.
 */
data class DevicePrivacyAgreement(
    val version: Int,
    val acceptedVersion: Int,
    val agreementUrl: String?,
)
